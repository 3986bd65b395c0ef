/*
 * Callback contract for image loads: one method per result form (drawable, bitmap, SVG picture)
 * plus a failure hook.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable

interface ImageLoaderListener {

    fun onDrawableReady(drawable: Drawable?)

    fun onBitmapReady(bitmap: Bitmap?)

    fun onSvgReady(drawable: PictureDrawable?)

    fun onFailure(throwable: Throwable?, exception: String?)
}
