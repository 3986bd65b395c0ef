package com.heytap.store.homemodule.helper

import com.heytap.store.homemodule.data.HomeTabItemBean

/**
 * Selects the home tab a deep link asks for. A request that comes before the tabs exist stays
 * pending until executePendingDeepLink runs with the pager's pages in place.
 */
class DeepLinkHelper(
    private val onTabSelect: (Int) -> Unit,
    private val hasPagerItem: () -> Boolean,
    private val obtainTabs: () -> List<HomeTabItemBean>
) {
    /** The id of the tab asked for; null when none is pending. */
    var pendingTabId: String? = null

    fun executePendingDeepLink() {
        val tabId = pendingTabId ?: return
        if (!hasPagerItem()) return
        pendingTabId = null
        val index = obtainTabs().indexOfFirst { it.id == tabId }
        if (index >= 0) {
            onTabSelect(index)
        }
    }
}
