package com.heytap.store.base.widget.font

import android.content.Context
import android.graphics.Typeface

/** The typeface of a store font: the device's sans-serif face at the font's weight. */
object OppoFontUtils {
    @JvmStatic
    fun getFont(context: Context?, font: OppoFont): Typeface? =
        Typeface.create(Typeface.create("sans-serif", Typeface.NORMAL), font.weight, false)
}
