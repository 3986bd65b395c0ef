/*
 * Adapts a tab-refresh result into two effects: the refresh callback always receives the failure
 * flag, and only a successful, non-null tab list is posted to the fragment's background LiveData.
 */
package com.heytap.store.homemodule

import com.heytap.store.homemodule.data.HomeTabItemBean

/**
 * Tab 数据更新回调：通知刷新结果，成功时提交背景列表
 */
internal class ApplyTabNewDataListener(
    private val refreshCallBack: ((Boolean) -> Unit)?,
    private val fragment: HomeRootFragment
) : (Boolean, List<HomeTabItemBean>?) -> Unit {
    override fun invoke(isFailed: Boolean, result: List<HomeTabItemBean>?) {
        refreshCallBack?.invoke(isFailed)
        if (isFailed.not() && result != null) {
            fragment.viewModel.backgroundListLiveData.postValue(result)
        }
    }
}
