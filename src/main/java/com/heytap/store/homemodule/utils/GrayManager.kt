package com.heytap.store.homemodule.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/** Greys out home page views (the server's mourning-day colour switch). */
object GrayManager {

    /** Draws [view] and its children without colour, through a hardware layer; LAYER_TYPE_NONE undoes it. */
    @JvmStatic
    fun setLayerGrayType(view: View) {
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
