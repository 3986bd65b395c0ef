package com.heytap.store.platform.tools

/** System bar sizes. */
object BarUtils {

    /** The status bar's height in pixels, 0 when the system names none. */
    @JvmStatic
    fun getStatusBarHeight(): Int = DisplayUtil.getStatusBarHeight(null)
}
