package com.heytap.store.platform.tools

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

/**
 * Screen sizes and window classes. Sizes come from the display the context shows on; the window
 * classes (pad, fold, split window) from the application's current configuration.
 */
object DisplayUtil {

    /** Full screen height kept across configuration changes; 0 until first measured. */
    private var fullScreenHeight = 0

    @JvmStatic
    fun dip2px(dpValue: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun dip2px(dpValue: Int): Int = dip2px(dpValue.toFloat())

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics).toInt()
    }

    @JvmStatic
    fun sp2px(context: Context?, spValue: Float): Int {
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics).toInt()
    }

    @JvmStatic
    fun px2sp(context: Context?, pxValue: Float): Int {
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return (pxValue / metrics.scaledDensity + 0.5f).toInt()
    }

    private fun realMetrics(context: Context?): DisplayMetrics {
        val ctx = context ?: ContextGetterUtils.getApp()
        val metrics = DisplayMetrics()
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm != null) {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
        } else {
            metrics.setTo(ctx.resources.displayMetrics)
        }
        return metrics
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: ContextGetterUtils.getApp()).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: ContextGetterUtils.getApp()).resources.displayMetrics.heightPixels

    @JvmStatic
    fun getFullScreenWidth(): Int = realMetrics(null).widthPixels

    @JvmStatic
    fun updateFullScreenHeightByConfigChange(height: Int) {
        fullScreenHeight = if (height > 0) height else realMetrics(null).heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: ContextGetterUtils.getApp()).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(): Int = getNavigationBarHeight(null)

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        val res = (context ?: ContextGetterUtils.getApp()).resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** A navigation bar shows when the real screen is taller than the usable area. */
    @JvmStatic
    fun hasNavBar(activity: Activity): Boolean {
        val real = realMetrics(activity)
        val usable = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(usable)
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0
    }

    @JvmStatic
    fun setActivityScreenOrientation(activity: Activity, orientation: Int) {
        // Android 8.0 refuses a fixed orientation on translucent activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) return
        activity.requestedOrientation = orientation
    }

    /** Screen size as the server wants it: "width*height" in pixels. */
    @JvmStatic
    fun getNetNeedScreenSize(context: Context?): String {
        val m = realMetrics(context)
        return "${m.widthPixels}*${m.heightPixels}"
    }

    private fun configuration(): Configuration = ContextGetterUtils.getApp().resources.configuration

    /** A tablet: the device's smallest width is at least 600dp. */
    @JvmStatic
    fun isPad(): Boolean {
        val m = realMetrics(null)
        val smallest = minOf(m.widthPixels, m.heightPixels) / m.density
        return smallest >= 600 && !isFoldDevice()
    }

    /** The current window is tablet-wide (600dp or more). */
    @JvmStatic
    fun isPadWindow(): Boolean = configuration().screenWidthDp >= 600

    @JvmStatic
    fun isFoldDevice(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        return ContextGetterUtils.getApp().packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    }

    /** A fold device showing its large inner screen. */
    @JvmStatic
    fun isFoldWindow(): Boolean = isFoldDevice() && configuration().smallestScreenWidthDp >= 600

    /** The app's window is narrower than the whole display (split or floating window). */
    @JvmStatic
    fun isInMagicWindow(): Boolean {
        val full = realMetrics(null)
        val own = ContextGetterUtils.getApp().resources.displayMetrics
        return isPad() && own.widthPixels < full.widthPixels && own.widthPixels < full.heightPixels
    }

    /** The window is split with another app, on any device. */
    @JvmStatic
    fun isRealSpitWindow(): Boolean {
        val full = realMetrics(null)
        val widthDp = configuration().screenWidthDp * full.density
        return widthDp > 0 && widthDp < minOf(full.widthPixels, full.heightPixels)
    }
}
