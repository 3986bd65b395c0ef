package screen

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** Screen facts the web page's title bar layout depends on. */
object ScreenUtil {

    /** Whether the activity's content is drawn under the status bar (translucent or laid out full screen). */
    @JvmStatic
    fun isImmersive(activity: Activity?): Boolean {
        val window = activity?.window ?: return false
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) return true
        return window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
    }
}
