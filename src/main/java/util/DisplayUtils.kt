package util

import android.content.Context
import com.platform.usercenter.mctools.ui.McDisplayUtil

/** Screen sizes for the SFX player's layout (the app's McDisplayUtil). */
object DisplayUtils {
    fun screenWidth(context: Context): Float = McDisplayUtil.getScreenDisplayWidth(context).toFloat()

    fun dpToPx(context: Context, dp: Float): Int = McDisplayUtil.dip2px(context, dp)
}
