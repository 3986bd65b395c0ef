package com.heytap.store.homemodule.utils

import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the card's pager to its next page. The card pagers end with a copy of their first page, so from that last
 * page the pager first jumps back to the first one without animation, and the loop never runs backwards.
 */
fun ViewPager2.startChangeAnimation() {
    val count = adapter?.itemCount ?: 0
    if (count < 2) return
    if (currentItem >= count - 1) {
        setCurrentItem(0, false)
    }
    setCurrentItem(currentItem + 1, true)
}
