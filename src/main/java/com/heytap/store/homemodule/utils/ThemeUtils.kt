package com.heytap.store.homemodule.utils

import android.content.Context
import android.graphics.Color
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.util.ThemeUtil

/** Colour and night-mode helpers of the store home cards. */
object ThemeUtils {

    private const val KEY_INDEX_THEME = "home_index_theme"

    /** The home page's theme last saved, kept in memory after the first read. */
    private var indexTheme: ThemeInfo? = null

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

    /** Keeps the home page's theme [info] for the next start (memory and preferences, as JSON). */
    @JvmStatic
    fun saveIndexTheme(info: ThemeInfo) {
        indexTheme = info
        SPUtils.putStringOnBackground(KEY_INDEX_THEME, GsonUtils.toJson(info))
    }

    /** Hands [callback] the saved home page theme, an empty theme when none was saved. */
    @JvmStatic
    fun getCachedIndexTheme(callback: (ThemeInfo) -> Unit) {
        val info = indexTheme
            ?: GsonUtils.fromJson(SPUtils.getString(KEY_INDEX_THEME, ""), ThemeInfo::class.java)?.also { indexTheme = it }
        callback(info ?: ThemeInfo())
    }
}
