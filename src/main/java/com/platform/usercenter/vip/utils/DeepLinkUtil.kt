package com.platform.usercenter.vip.utils

import android.content.Context

/**
 * The deep-link opener the vip cards call; DeepLinkUtilV2 holds the logic (link JSON -> LinkInfo, CTA guide).
 */
object DeepLinkUtil {
    @JvmStatic
    fun deepLink(context: Context, params: String?) {
        DeepLinkUtilV2.deepLink(context, params)
    }
}
