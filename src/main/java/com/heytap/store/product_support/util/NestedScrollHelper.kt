package com.heytap.store.product_support.util

import com.google.android.material.tabs.TabLayout
import com.heytap.store.product_support.widget.FlexibleTabView

/**
 * Folds the multi-tab feed's tab row while its list is scrolled away from the top: each
 * FlexibleTabView tab hides its second title then, and shows it again once the list is back at
 * its top.
 */
class NestedScrollHelper(private val tabLayout: TabLayout) {

    private var folded = false

    /** [childAtTop]: the current page's list is scrolled to its top. */
    fun dealWithChildScrollEvents(childAtTop: Boolean) {
        val fold = !childAtTop
        if (fold == folded) return
        folded = fold
        for (i in 0 until tabLayout.tabCount) {
            (tabLayout.getTabAt(i)?.customView as? FlexibleTabView)?.setFold(fold)
        }
    }
}
