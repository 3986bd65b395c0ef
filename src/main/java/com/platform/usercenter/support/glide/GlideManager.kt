package com.platform.usercenter.support.glide

/** The app-wide image loader: every call goes to GlideUtil. */
class GlideManager private constructor(glide: IGlide) : IGlide by glide {
    companion object {
        @JvmStatic
        val instance: GlideManager by lazy { GlideManager(GlideUtil()) }
    }
}
