package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton

/**
 * State of a feature task's button: its look and what a click does.
 */
interface FeatureTaskStatus {

    fun getVipHomeFeatureTaskObserver(): VipHomeFeatureTaskObserver?

    fun buttonState(): FeatureTaskButton.State

    fun onClick()
}
