/*
 * Status for a finished task whose reward is still to be claimed. It shows the button in NORMAL
 * style, and a click asks the observer for the reward status.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemAdapterListener
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton

/**
 * 用户已经完成任务，待领取状态
 */
class FeatureTaskClaimStatus(baseFragment: BaseFragment,
                             taskItemViewHolder: FeatureTaskItemAdapterListener.FeatureTaskItemViewHolder,
                             taskItem: VipHomeFeatureTaskDto.TaskItem
) : BaseFeatureTaskStatus(baseFragment, taskItemViewHolder, taskItem) {

    override fun buttonState(): FeatureTaskButton.State = FeatureTaskButton.State.NORMAL

    /**
     * Does not call super.onClick(), so no button-click tracking event is reported in this state.
     */
    override fun onClick() {
        // Sends the task id, the record id of this completion and the item's source. Nothing
        // happens if the observer is not found.
        getVipHomeFeatureTaskObserver()?.getFeatureTaskRewardStatus(
            taskItem.taskId, taskItem.taskRecordId, taskItem.getSource())
    }
}
