package com.heytap.store.platform.tools

import androidx.core.content.ContextCompat

object ResourcesUtils {

    @JvmStatic
    fun getString(resId: Int): String = ContextGetterUtils.getApp().getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(ContextGetterUtils.getApp(), resId)

    @JvmStatic
    fun getStringArray(resId: Int): Array<String> = ContextGetterUtils.getApp().resources.getStringArray(resId)

    @JvmStatic
    fun getDimensionPixelOffset(resId: Int): Int = ContextGetterUtils.getApp().resources.getDimensionPixelOffset(resId)

    @JvmStatic
    fun getDimension(resId: Int): Float = ContextGetterUtils.getApp().resources.getDimension(resId)
}
