package com.heytap.store.homemodule

import androidx.fragment.app.Fragment
import com.heytap.store.homemodule.data.HomeTabItemBean

/**
 * The top bar of the home page as its child pages see it: a parent (fragment or activity) that
 * owns the top bar and tab row implements it, and the child pages report their scroll and pull
 * to it and ask it for the bar's height.
 */
interface TopbarThemeState {
    /** A child page scrolled; [scrollY] is its offset from the top, [force] updates the bar even without a change. */
    fun onChildScrollVertically(fragment: Fragment, scrollY: Int, force: Boolean)

    /** The height of the parent's top bar in px. */
    fun onGetParenTopBarHeight(): Int

    /** A child page is pulled down for refresh by [percent] of the header. */
    fun onRefreshPullDown(fragment: Fragment, percent: Float)

    /** Loads the tab data again (or applies [iconData]); [iconApplyResultCallback] hears whether it worked. */
    fun applyTabNewData(iconData: HomeTabItemBean?, iconApplyResultCallback: ((Boolean) -> Unit)? = null)

    fun canScrollChangeAppbarAlpha(): Boolean

    /** The id of the page this parent or child shows (the root matches tab data to its pages by it). */
    fun getPageId(): String

    fun updateTopBarIconStyle(useLightIcon: Boolean)

    /** Slides the tab row by [alpha] (0 shown, 1 hidden). A parent without a movable tab row ignores it. */
    fun changeTabVisible(alpha: Float) {}

    /** Colours the parent's tab row with a child page's theme colours ([normal, selected]). A parent without tab colours ignores it. */
    fun changeRootTabColorArray(colors: IntArray) {}
}
