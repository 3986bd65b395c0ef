package com.heytap.store.platform.imageloader

import android.graphics.Bitmap

/** A RequestListener whose callbacks do nothing unless overridden. */
open class SimpleRequestListener : RequestListener {

    override fun onReady(bitmap: Bitmap?) {}

    override fun onFailure(e: Throwable?) {}
}
