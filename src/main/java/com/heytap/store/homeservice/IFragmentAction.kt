package com.heytap.store.homeservice

/** A page of the home pager: told when its tab is selected or left, asked to scroll to the top and whether scrolling fades the top bar. */
interface IFragmentAction {
    fun onFragmentSelected() {}

    fun onFragmentUnSelected() {}

    fun scrollToTop() {}

    fun canScrollChangeAppbarAlpha(): Boolean = false
}
