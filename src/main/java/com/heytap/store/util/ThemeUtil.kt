package com.heytap.store.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View

/** Night-mode and colour helpers of the store pages. */
object ThemeUtil {

    /** True when [context]'s configuration is in night mode. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** Lets (or stops) system force-dark recolour each of [views]. */
    @JvmStatic
    fun setForceDarkAllowed(allowed: Boolean, vararg views: View?) {
        views.forEach { it?.isForceDarkAllowed = allowed }
    }

    /** The colour [color] names ("#RRGGBB" ...), or [defaultColor] when it is empty or no colour. */
    @JvmStatic
    fun parseColorSafely(color: String?, defaultColor: Int): Int {
        if (color.isNullOrEmpty()) return defaultColor
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /** The home theme kept from an earlier answer; nothing here stores one, so it is the default theme. */
    @JvmStatic
    fun getCachedHomeTheme(callback: (ThemeInfo) -> Unit) {
        callback(ThemeInfo())
    }
}
