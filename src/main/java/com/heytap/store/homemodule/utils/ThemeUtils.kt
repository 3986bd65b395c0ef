package com.heytap.store.homemodule.utils

import android.content.Context
import android.graphics.Color
import com.heytap.store.util.ThemeUtil

/** Colour and night-mode helpers of the store home cards. */
object ThemeUtils {

    /** The colour [color] names ("#RRGGBB" ...), or [defaultColor] when it is empty or no colour. */
    @JvmStatic
    @JvmOverloads
    fun parseColorSafely(color: String?, defaultColor: Int = Color.TRANSPARENT): Int =
        ThemeUtil.parseColorSafely(color, defaultColor)

    /** True when [context] shows in night mode. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean = ThemeUtil.isNightMode(context)

    /** True when [context] shows in night mode (the cards' name for it). */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean = ThemeUtil.isNightMode(context)
}
