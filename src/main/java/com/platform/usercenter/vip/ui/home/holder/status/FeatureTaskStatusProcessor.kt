/*
 * Binds one task item to its view holder and picks the status object that drives the button's
 * style and click behaviour. The constructor chooses the status from the item, fills in the title,
 * subtitle and icon, and wires the button. The button's text and style are set once here, so a
 * change in the item's status needs a new processor.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemAdapterListener
import com.platform.usercenter.vip.utils.ImageLoaderUtil

/**
 * Feature Task 状态处理
 */
class FeatureTaskStatusProcessor(private val baseFragment: BaseFragment,
                                 private val holder: FeatureTaskItemAdapterListener.FeatureTaskItemViewHolder,
                                 private val taskItem: VipHomeFeatureTaskDto.TaskItem) {
    /**
     * Starts with an init status on an empty TaskItem so the field is never null. It stays in use
     * if the item matches neither the init nor the reward check.
     */
    private var currentStatus: FeatureTaskStatus = FeatureTaskInitStatus(baseFragment, holder, VipHomeFeatureTaskDto.TaskItem())

    init {
        // Must run before setText below, which reads buttonState() from the chosen status.
        setCurrentFeatureTaskStatus(taskItem)
        holder.binding.tvTitle.text = taskItem.title
        holder.binding.tvSubTitle.text = taskItem.subTitle
        // The lambda reads currentStatus when the button is clicked, not when the listener is set.
        holder.binding.ftbState.setOnClickListener { currentStatus.onClick() }
        holder.binding.ftbState.setText(taskItem.btnText, currentStatus.buttonState())
        // The last argument is 8 dp converted to pixels for the app context's display.
        ImageLoaderUtil.loadImageView(
            holder.binding.ivIcon, taskItem.imageUrl,
            McDisplayUtil.dp2px(McBaseApp.getContext(), 8))
    }

    /**
     * 设置当前Feature Task状态对象
     */
    private fun setCurrentFeatureTaskStatus(featureTaskItem: VipHomeFeatureTaskDto.TaskItem?) {
        // A null item leaves the current status unchanged.
        if (featureTaskItem == null) return
        // The init check comes first, so an item that passes both checks gets the init status.
        if (featureTaskItem.isInitStatus()) {
            // 用户初始状态,待完成
            currentStatus = FeatureTaskInitStatus(baseFragment, holder, featureTaskItem)
        } else if (featureTaskItem.isRewardStatus()) {
            // 用户已经完成任务，待领取状态
            currentStatus = FeatureTaskClaimStatus(baseFragment, holder, featureTaskItem)
        }
    }
}
