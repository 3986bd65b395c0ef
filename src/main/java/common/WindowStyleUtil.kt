package common

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

/**
 * The account pages' window look: dark system bar icons on the light theme, light ones at night.
 */
object WindowStyleUtil {

    @JvmStatic
    fun applyWindowStyle(window: Window, activity: Activity) {
        val lightBars = !COUIDarkModeUtil.isNightMode(activity)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = lightBars
        controller.isAppearanceLightNavigationBars = lightBars
    }
}
