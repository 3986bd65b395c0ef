/*
 * Lets the home pager have swiping turned off and skips the animation for long page jumps.
 * canScroll sets a flag that is checked on each touch event; while it is false both touch handlers
 * return false, so the pager neither intercepts nor consumes gestures.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs

class HomeRootViewPager : NoInterceptViewPager {

    private var mCanScroll: Boolean = true

    fun canScroll(can: Boolean) {
        mCanScroll = can
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (mCanScroll) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (mCanScroll) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    override fun setCurrentItem(item: Int) {
        val currentItem = currentItem //定位到当前item
        val distance = abs(item - currentItem)
        // Example: going from page 0 to page 4 is a distance of 4, above 2, so the switch happens
        // at once without animation; going from 0 to 2 uses the inherited single-argument call.
        if (distance > SMOOTH_SCROLL_THRESHOLD) {
            setCurrentItem(item, false)
        } else {
            super.setCurrentItem(item)
        }
    }

    companion object {
        private const val SMOOTH_SCROLL_THRESHOLD = 2
    }
}
