/*
 * Status for a task not yet done. It shows the button in LIGHT style, and a click reports tracking
 * and then opens the task's link.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemAdapterListener
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton

/**
 * 用户初始状态,待完成
 */
class FeatureTaskInitStatus(baseFragment: BaseFragment,
                            taskItemViewHolder: FeatureTaskItemAdapterListener.FeatureTaskItemViewHolder,
                            taskItem: VipHomeFeatureTaskDto.TaskItem
) : BaseFeatureTaskStatus(baseFragment, taskItemViewHolder, taskItem) {

    override fun buttonState(): FeatureTaskButton.State = FeatureTaskButton.State.LIGHT

    override fun onClick() {
        // Reports the click event before the observer is asked to start the link, so tracking
        // happens even if no observer is found.
        super.onClick()
        getVipHomeFeatureTaskObserver()?.startLinkInfo(taskItem)
    }
}
