/*
 * Holds the fragment, view holder and task item shared by each task-button state. Finds the
 * fragment's task observer on demand and reports a tracking event when the button is clicked.
 * Subclasses supply buttonState() and may override onClick(); the event is reported only if they
 * call super.onClick().
 */
package com.platform.usercenter.vip.ui.home.holder.status

import trace.TraceReporter

import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.VipHomePageTrace
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemAdapterListener
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver

abstract class BaseFeatureTaskStatus(private val baseFragment: BaseFragment,
                                     val taskItemViewHolder: FeatureTaskItemAdapterListener.FeatureTaskItemViewHolder,
                                     val taskItem: VipHomeFeatureTaskDto.TaskItem) : FeatureTaskStatus {

    override fun getVipHomeFeatureTaskObserver(): VipHomeFeatureTaskObserver? {
        // Looks the observer up on every call rather than caching it.
        val lifecycleObserver = baseFragment.getLifecycleObserver("FeatureTaskObserver")
        // Returns null if nothing is registered under that key or it is another type, so callers
        // use ?. and the click then does nothing.
        return if (lifecycleObserver is VipHomeFeatureTaskObserver) lifecycleObserver else null
    }

    /**
     * 任务按钮点击埋点
     */
    private fun traceTaskButtonClick() {
        // Kotlin's toString() on a null field yields the text "null", so missing fields are sent
        // as that string rather than left out.
        TraceReporter.report(
            VipHomePageTrace.taskBtn(
                taskItem.cardId.toString(),
                taskItem.cardName.toString(), taskItem.taskId.toString(),
                taskItem.title.toString(), taskItem.taskDataType.toString(),
                taskItem.taskActionStatus.toString(), taskItem.index.toString(),
                taskItem.btnText.toString()
            )
        )
    }

    override fun onClick() {
        traceTaskButtonClick()
    }
}
