package com.heytap.store.platform.tools

import android.content.res.Resources
import android.util.TypedValue

object SizeUtils {

    @JvmStatic
    fun dp2px(dpValue: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun dp2px(dpValue: Int): Int = dp2px(dpValue.toFloat())

    @JvmStatic
    fun sp2px(spValue: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun sp2px(spValue: Int): Int = sp2px(spValue.toFloat())
}
