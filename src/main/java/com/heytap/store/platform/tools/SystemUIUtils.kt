package com.heytap.store.platform.tools

object SystemUIUtils {

    @JvmStatic
    fun getStatusBarHeight(): Int = DisplayUtil.getStatusBarHeight(ContextGetterUtils.getApp())
}
