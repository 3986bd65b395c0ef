package com.heytap.store.base.core.navigation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils

/**
 * Status and navigation bar looks of the store's screens, on the window flags of API 23+
 * (the tint helpers some callers pass are not needed there).
 */
object SystemUiHelper {

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Dark status bar icons and text when [dark], light ones otherwise. */
    @JvmStatic
    fun setStatusBarTextColor(window: Window?, dark: Boolean) {
        val decor = window?.decorView ?: return
        var flags = decor.systemUiVisibility
        flags = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decor.systemUiVisibility = flags
    }

    @JvmStatic
    fun setStatusBarTextBlack(activity: Activity?) = setStatusBarTextColor(activity?.window, true)

    @JvmStatic
    fun setStatusBarTextWhite(activity: Activity?) = setStatusBarTextColor(activity?.window, false)

    /** [darkMode]: the page is dark, so the bar's text turns light. */
    @JvmStatic
    fun setStatusBarDarkMode(darkMode: Boolean, activity: Activity?) = setStatusBarTextColor(activity?.window, !darkMode)

    /** Lays the page out under a transparent status bar, with dark text when [darkText]. */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity?, darkText: Boolean) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarTextColor(window, darkText)
    }

    @JvmStatic
    fun setStatusBarColorWithTransparent(activity: Activity?, darkText: Boolean) = setTransparentStatusBar(activity, darkText)

    @JvmStatic
    fun setActivityTranslucent(activity: Activity?) = setTransparentStatusBar(activity, true)

    /** Transparent status and navigation bars, content drawn under both. */
    @JvmStatic
    fun setActivityTranslucent3(activity: Activity?) {
        setTransparentStatusBar(activity, true)
        setTransparentNavigationBar(activity, true)
    }

    @JvmStatic
    fun setTransparentNavigationBar(activity: Activity?, transparent: Boolean) {
        val window = activity?.window ?: return
        if (transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.navigationBarColor = Color.TRANSPARENT
        }
    }

    @JvmStatic
    fun setNavigationBarColor(activity: Activity?, color: Int) {
        activity?.window?.navigationBarColor = color
    }

    /** The status bar takes [color] ("#RRGGBB") at [alpha] (0..1), as the web page's title bar scrolls in. */
    @JvmStatic
    fun setStatusBarWebView(activity: Activity?, tintManager: Any?, alpha: Float, color: String?) {
        val window = activity?.window ?: return
        val base = runCatching { Color.parseColor(color) }.getOrDefault(Color.WHITE)
        window.statusBarColor = ColorUtils.setAlphaComponent(base, (alpha.coerceIn(0f, 1f) * 255).toInt())
    }

    /** The status bar background shows at [alpha] (0 hides it). */
    @JvmStatic
    fun setStatusBarTint(activity: Activity?, statusBar: Any?, alpha: Float) {
        val window = activity?.window ?: return
        window.statusBarColor = ColorUtils.setAlphaComponent(window.statusBarColor, (alpha.coerceIn(0f, 1f) * 255).toInt())
    }
}
