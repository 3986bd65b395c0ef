package com.heytap.store.business.component.utils

import android.graphics.Color
import com.heytap.store.base.widget.recycler.BannerIndicatorView

/** The colour "#RRGGBB"/"#AARRGGBB" names, or [defaultColor] when it is empty or not a colour. */
fun String?.parseColorSafely(defaultColor: Int): Int {
    if (this.isNullOrBlank()) return defaultColor
    return try {
        Color.parseColor(this.trim())
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

/** The same as [String.parseColorSafely], called with the colour as first argument. */
@JvmName("parseColorSafelyOf")
fun parseColorSafely(color: String?, defaultColor: Int): Int = color.parseColorSafely(defaultColor)

/** Shows the current page's dot in [color] (a colour string; an invalid one throws). */
fun BannerIndicatorView.setOStoreColor(color: String?) {
    setSelectedColor(Color.parseColor(color))
}
