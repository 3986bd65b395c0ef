package com.heytap.store.homemodule.delegate

import androidx.fragment.app.Fragment
import com.heytap.store.homemodule.TopbarThemeState
import com.heytap.store.homemodule.utils.FragmentStateCallback

/**
 * What the home list's nested-scroll listener needs to know about its page, read from the page's
 * delegates: the list's top padding and tab row height (RecycleDelegate), whether pull-down
 * refresh is off (RefreshAndBackgroundDelegate), and the parent that owns the tab row.
 */
open class NestedScrollCallback(
    private val refreshDelegate: RefreshAndBackgroundDelegate?,
    private val recycleDelegate: RecycleDelegate,
    private val fragment: Fragment
) : FragmentStateCallback {
    override fun isTabVisible(): Boolean = recycleDelegate.getDelegateEnv().isTabVisible()

    override fun getTabLayoutHeight(): Float = recycleDelegate.tabLayoutHeight.toFloat()

    override fun changeTabVisible(progress: Float) {
        (fragment.parentFragment as? TopbarThemeState)?.changeTabVisible(progress)
    }

    override fun getTopPadding(): Float = recycleDelegate.paddingTop.toFloat()

    override fun getParentFragment(): Fragment? = fragment.parentFragment

    override fun isDisablePullDownRefresh(): Boolean = refreshDelegate?.disablePullDownRefresh ?: false
}
