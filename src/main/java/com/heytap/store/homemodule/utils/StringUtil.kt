/*
 * Turns a comma-separated string of hex colours into colour ints, with fallbacks for empty or bad
 * input.
 */
package com.heytap.store.homemodule.utils

import android.graphics.Color
import android.text.TextUtils
import com.heytap.store.apm.util.reportExceptionEvent

fun getColors(colorString: String?, defaultColors: IntArray = intArrayOf(Color.TRANSPARENT)): IntArray {
    if (colorString.isNullOrEmpty()) {
        return defaultColors
    }
    // Tokens are not trimmed, so in "#FF0000, #00FF00" the second token starts with a space and is
    // skipped.
    val array = colorString.split(",").toTypedArray()
    val colorList: MutableList<Int> = ArrayList()
    for (i in array.indices) {
        if (!TextUtils.isEmpty(array[i])) {
            try {
                // Tokens not starting with '#' are ignored, so "#FF0000,red" yields one colour.
                if (array[i][0] == '#') {
                    colorList.add(Color.parseColor(array[i]))
                }
            } catch (e: Exception) {
                e.reportExceptionEvent()
                // One unparsable '#' token discards every colour parsed so far.
                return defaultColors
            }
        }
    }
    // This case returns transparent rather than defaultColors.
    if (colorList.isEmpty()) {
        return intArrayOf(Color.TRANSPARENT)
    }
    return colorList.toIntArray()
}
