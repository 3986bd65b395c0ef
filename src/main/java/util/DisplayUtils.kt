package util

import android.content.Context

/** Screen sizes for the SFX player's layout. */
object DisplayUtils {
    fun screenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
