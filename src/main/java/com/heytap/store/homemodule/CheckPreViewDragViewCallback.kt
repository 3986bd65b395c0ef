/*
 * Maps a selection flag onto the shared preview time button, enabling it when selected and
 * disabling it otherwise.
 */
package com.heytap.store.homemodule

import com.store.tool.preview.PreviewTimeButtonManager

/**
 * 根据状态启用或禁用预览时间按钮
 */
internal object CheckPreViewDragViewCallback : (Boolean, String) -> Unit {
    override fun invoke(isSelected: Boolean, message: String) {
        PreviewTimeButtonManager.getInstance().apply {
            if (isSelected) {
                enable()
            } else {
                disable()
            }
        }
    }
}
