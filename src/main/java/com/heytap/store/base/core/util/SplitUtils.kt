/*
 * Decides whether the app runs on a tablet or foldable and whether the screen is wide enough for a
 * split layout. Device type comes from a system property, a hardware feature flag and a global
 * setting. isRealSpitWindow combines these with the full display's aspect ratio. Most checks read
 * from the application context held by ContextGetterUtils.
 */
package com.heytap.store.base.core.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import com.heytap.store.platform.tools.ContextGetterUtils
import com.platform.usercenter.mctools.os.SystemPropertyUtils
import feature.FeatureChecker

object SplitUtils {

    var forceUseOriginal = false

    fun getRealScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the maximum window bounds are used; older versions read the display's real
        // size, which includes system decoration areas.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.maximumWindowMetrics
            windowMetrics.bounds.height()
        } else {
            val pt = Point()
            @Suppress("DEPRECATION")
            (windowManager.defaultDisplay).getRealSize(pt)
            pt.y
        }
    }

    fun getRealScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.maximumWindowMetrics
            windowMetrics.bounds.width()
        } else {
            val pt = Point()
            @Suppress("DEPRECATION")
            (windowManager.defaultDisplay).getRealSize(pt)
            pt.x
        }
    }

    fun isPad(): Boolean {
        // A null property falls back to an empty string, so isPad then returns false.
        val baseOS = SystemPropertyUtils.get("ro.build.characteristics", "") ?: ""
        return baseOS.contains("tablet")
    }

    fun needSplitWindow(): Boolean {
        return isPad() || isFoldDevice()
    }

    fun isFoldWindow(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // Only a stored value of exactly 1 returns true; a missing setting reads as 0, and
                // any exception yields false.
                Settings.Global.getInt(ContextGetterUtils.app.contentResolver, "oplus_system_folding_mode", 0) == 1
            } catch (exception: Exception) {
                false
            }
        } else {
            false
        }
    }

    fun isFoldDevice(): Boolean {
        // Throwable is caught, so an error from the feature check counts as not a fold device.
        var isFold = try {
            FeatureChecker.hasFeature("oplus.hardware.type.fold")
        } catch (e: Throwable) {
            false
        }

        isFold = isFold || isFoldWindow()
        return isFold
    }

    /**
     * 是否真的需要做屏幕适配，有可能是一台折叠屏没有展开
     */
    fun isRealSpitWindow() : Boolean {
        // 比率大于 0.75 才做需要做屏幕适配
        val ratio = getRealScreenWidth(ContextGetterUtils.app) * 1.0 / (getRealScreenHeight(
            ContextGetterUtils.app
        ) * 1.0)

        // A 1080x2400 screen gives 0.45 and passes only through isFoldWindow, while 1800x2200
        // gives about 0.82 and passes once needSplitWindow holds.
        if (needSplitWindow() && (isFoldWindow() || ratio > 0.75)) {
            return true
        }
        return false
    }

    fun isInMagicWindow() : Boolean {
        val configuration = ContextGetterUtils.app.resources.configuration
        // Matches a substring of the configuration's text form.
        return configuration.toString().contains("oplus-magic-windows")
    }

    fun isPadWindow() : Boolean {
        // The mask keeps only the size bits, so large and xlarge layouts pass.
        val screenLayout = ContextGetterUtils.app.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
