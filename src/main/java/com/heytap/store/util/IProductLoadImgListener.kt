package com.heytap.store.util

import android.graphics.Bitmap

/** Told whether a GlideHolder load showed its picture. */
interface IProductLoadImgListener {
    fun onSuccess(bitmap: Bitmap)

    fun onFailure()
}
