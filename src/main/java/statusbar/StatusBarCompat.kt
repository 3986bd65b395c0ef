package statusbar

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** Status bar checks of the web screens. */
object StatusBarCompat {

    /**
     * True when the window lays its content out under the status bar by its own flags (a layout
     * full-screen flag or a translucent status bar): the top bar then needs the status bar height
     * as padding, as the system does not inset it.
     */
    @JvmStatic
    fun needsStatusBarPadding(activity: Activity): Boolean {
        val window = activity.window ?: return false
        val layoutFullScreen = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
        val translucent = window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
        return layoutFullScreen || translucent
    }
}
