package common

import android.os.Build

/**
 * Whether the platform lets a page colour its system bars.
 */
object SystemBarUtil {

    @JvmStatic
    fun isStatusBarColorSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    @JvmStatic
    fun isNavigationBarColorSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
