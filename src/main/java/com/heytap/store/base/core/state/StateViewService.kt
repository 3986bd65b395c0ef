package com.heytap.store.base.core.state

import android.content.Context
import android.view.View

/**
 * 状态管理
 */
interface StateViewService {
    /**
     * 创建状态视图
     *
     * @param context 上下文
     * @return 状态视图
     */
    fun createStateView(context: Context): View?
    /**
     * 增加切换状态监听
     * @param isVisible 切换到加载状态，切换到其他状态
     */
    fun onStateViewVisibleChanged(isVisible: Boolean) {}
}
