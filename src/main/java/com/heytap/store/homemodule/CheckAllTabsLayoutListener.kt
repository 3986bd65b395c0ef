/*
 * Waits for one custom tab view to be laid out, then detaches itself and asks the fragment whether
 * every tab is laid out. It finishes tab setup at targetPosition only if they all are.
 */
package com.heytap.store.homemodule

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout

/**
 * 自定义 Tab 视图布局完成后，检查所有 Tab 是否已布局
 */
class CheckAllTabsLayoutListener(
    private val customView: View,
    private val fragment: HomeRootFragment,
    private val tabLayout: TabLayout,
    private val targetPosition: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (customView.isLaidOut) {
            customView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (fragment.areAllTabsLaidOut(tabLayout)) {
                fragment.onAllTabsLayoutCompleted(tabLayout, targetPosition)
            }
        }
    }
}
