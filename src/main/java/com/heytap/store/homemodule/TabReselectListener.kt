/*
 * Runs once on the tab layout's next layout pass. It detaches itself first so it cannot fire
 * again, then has the fragment check all tabs for targetPosition.
 */
package com.heytap.store.homemodule

import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout

/**
 * 移除布局监听后检查所有 Tab 的布局
 */
class TabReselectListener(
    private val tabLayout: TabLayout,
    private val fragment: HomeRootFragment,
    private val targetPosition: Int
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.checkAllTabsLayout(tabLayout, targetPosition)
    }
}
