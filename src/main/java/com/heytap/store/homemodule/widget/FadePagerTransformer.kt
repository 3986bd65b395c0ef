package com.heytap.store.homemodule.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class FadePagerTransformer(var orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL) : ViewPager2.PageTransformer {

    companion object {
        const val MIN_ALPHA = 0f
    }

    override fun transformPage(page: View, position: Float) {
        // Any orientation other than horizontal measures the page's height.
        val offset = when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> page.width
            else -> page.height
        }
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.alpha = MIN_ALPHA
        } else if (position <= 1f) { // [-1, 1]
            if (position < 0) {
                // Counteract the default slide so the page stays in place
                if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    page.translationY = offset * -position
                } else {
                    // Cancels the pager's own slide: at position -0.5 on a 1000px-wide page,
                    // translationX is 500, so the page stays put and only fades.
                    page.translationX = offset * -position
                }
            } else { // [0, 1]
                // Counteract the default slide so the page stays in place
                if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    page.translationY = offset * -position
                } else {
                    page.translationX = offset * -position
                }
            }
            // Alpha falls linearly with distance: position 0.25 gives 0.75, and ±1 gives 0.
            page.alpha = (1 - abs(position)).coerceAtLeast(MIN_ALPHA)
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.alpha = MIN_ALPHA
        }
    }
}
