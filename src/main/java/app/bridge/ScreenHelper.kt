/*
 * Chooses toast gravity, dialog height and width, and status and navigation bar styling from the
 * screen type that OStoreScreenAdapterUtil.getScreenType reports. Every method reads the type
 * again on each call and keeps no state, so results follow the current configuration. Types 600
 * and 840 share the same handling everywhere except dialog width, and any other value goes to the
 * default branch.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

object ScreenHelper {
    /** toast 显示位置：大屏居中，其余底部 */
    fun getToastGravity(context: Context) = when (OStoreScreenAdapterUtil.getScreenType(context)) {
        // Both 600 and 840 center the toast; every other type, including unexpected values, falls
        // to the bottom.
        600 -> {
            Gravity.CENTER
        }

        840 -> {
            Gravity.CENTER
        }

        else -> Gravity.BOTTOM
    }

    /**
     * 动态设置 Dialog 高度
     *
     * - 竖屏时：全屏 90%，否则 75%
     * - 大屏时：75%
     */
    fun getDialogHeight(context: Context, fullScreen: Boolean): Int {
        // Results are truncated by toInt: a 2001 px screen gives 1500 for types 600 and 840, and
        // 1800 or 1500 for other types depending on fullScreen.
        val screenHeight = DisplayUtil.getScreenHeight(context)
        return when (OStoreScreenAdapterUtil.getScreenType(context)) {
            600 -> {
                (screenHeight * 0.75).toInt()
            }

            840 -> {
                (screenHeight * 0.75).toInt()
            }

            else -> {
                if (fullScreen) {
                    (screenHeight * 0.9).toInt()
                } else {
                    (screenHeight * 0.75).toInt()
                }
            }
        }
    }

    /**
     * 动态设置 Dialog 宽度
     *
     * - 竖屏时：100%
     * - 大屏时：固定 dp 宽度
     */
    fun getDialogWidth(context: Context): Int {
        val screenWidth = DisplayUtil.getScreenWidth(context)
        return when (OStoreScreenAdapterUtil.getScreenType(context)) {
            // These two widths are fixed dp values converted to pixels, so they ignore the
            // measured screen width, which only the default branch returns.
            600 -> {
                SizeUtils.dp2px(486)
            }

            840 -> {
                SizeUtils.dp2px(522)
            }

            else -> screenWidth
        }
    }

    /**
     * 动态设置系统状态栏和底部导航栏效果
     *
     * - 竖屏时：【状态栏】使用传入的 systemUiVisibility；【底部导航栏】按深色模式设置颜色
     * - 大屏时：【状态栏】透明；【底部导航栏】透明
     */
    fun applySystemUi(activity: Activity, transparentUi: Int) {
        when (OStoreScreenAdapterUtil.getScreenType(activity)) {
            // On these types the transparentUi argument is not used, and the second argument to
            // setTransparentStatusBar is the inverse of night mode.
            600 -> {
                SystemUiHelper.setTransparentStatusBar(activity, !COUIDarkModeUtil.isNightMode(activity))
                SystemUiHelper.setTransparentNavigationBar(activity, true)
            }

            840 -> {
                SystemUiHelper.setTransparentStatusBar(activity, !COUIDarkModeUtil.isNightMode(activity))
                SystemUiHelper.setTransparentNavigationBar(activity, true)
            }

            else -> {
                // Assigning replaces the whole systemUiVisibility flag set with the caller's value
                // rather than adding to it.
                activity.window.decorView.systemUiVisibility = transparentUi
                activity.window.navigationBarColor = if (COUIDarkModeUtil.isNightMode(activity)) {
                    Color.BLACK
                } else {
                    ContextCompat.getColor(
                        activity,
                        R.color.pf_core_navigation_bar_light
                    )
                }
            }
        }
    }
}
