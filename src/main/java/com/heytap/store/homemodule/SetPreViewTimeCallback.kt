/*
 * Passes a preview time straight to the shared preview operate manager.
 */
package com.heytap.store.homemodule

import com.store.tool.preview.PreViewOperateManager

/**
 * 设置预览时间
 */
internal object SetPreViewTimeCallback : (Long) -> Unit {
    override fun invoke(time: Long) {
        PreViewOperateManager.setPreViewTime(time)
    }
}
