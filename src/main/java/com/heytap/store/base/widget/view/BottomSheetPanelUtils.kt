/*
 * Chooses the height of a bottom sheet panel from the screen height.
 */
package com.heytap.store.base.widget.view

import android.content.Context

import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils

object BottomSheetPanelUtils {

    private const val BOTTOM_SHEET_PANEL_MAX_HEIGHT = 580f
    private const val BOTTOM_SHEET_PANEL_DEFAULT_HEIGHT = 510f
    private const val BOTTOM_SHEET_PANEL_SPACE_HEIGHT = 40f

    /**
     * 获取最大高度
     * 小于 580dp返回空开 40dp
     */
    fun getHeight(context: Context): Int {
        // Screens taller than 580dp get a fixed 510dp, and shorter ones get their own height minus
        // 40dp. At density 3, 2400px gives 1530px and 1500px gives 1380px.
        val height = DisplayUtil.getScreenHeight(context)
        return if (height > SizeUtils.dp2px(BOTTOM_SHEET_PANEL_MAX_HEIGHT)) {
            SizeUtils.dp2px(BOTTOM_SHEET_PANEL_DEFAULT_HEIGHT)
        }else{
            height-SizeUtils.dp2px(BOTTOM_SHEET_PANEL_SPACE_HEIGHT)
        }
    }
}
