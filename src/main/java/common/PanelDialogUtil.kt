package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment

/**
 * Ties a page that shows only a bottom-sheet panel to that panel: once the panel is gone, the
 * page closes too.
 */
object PanelDialogUtil {

    @JvmStatic
    fun bindActivity(activity: FragmentActivity, panel: COUIBottomSheetDialogFragment) {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f === panel) {
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        if (!activity.isFinishing && !activity.isChangingConfigurations) {
                            activity.finish()
                        }
                    }
                }
            }, false
        )
    }
}
