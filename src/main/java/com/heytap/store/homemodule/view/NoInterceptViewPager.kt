/*
 * Decides on ACTION_DOWN whether the pager may take the gesture. It hit-tests visible descendants
 * in screen coordinates, looking for a view with the tag set. The answer is kept in
 * doNotIntercept, so the moves and the up of that gesture follow it.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.oplus.member.R

/**
 * A ViewPager that leaves a gesture to its page when the gesture starts on a view tagged with
 * [DO_NOT_INTERCEPT_KEY] (a non-null value: a row that scrolls sideways itself).
 */
open class NoInterceptViewPager : ViewPager {

    private var doNotIntercept = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Re-checked only at a new down; every later event of the gesture reuses the stored
            // answer.
            doNotIntercept = hasTaggedViewAt(this, ev.rawX, ev.rawY)
        }
        if (doNotIntercept) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun hasTaggedViewAt(group: ViewGroup, rawX: Float, rawY: Float): Boolean {
        val location = IntArray(2)
        // Children are tried from last to first, so views drawn on top come first. Overlapping
        // siblings underneath are still tried if the upper one has no tag.
        for (i in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            child.getLocationOnScreen(location)
            // Hit bounds come from the child's screen position and size. The right and bottom
            // edges count as outside.
            if (rawX < location[0] || rawX >= location[0] + child.width ||
                rawY < location[1] || rawY >= location[1] + child.height
            ) continue
            if (child.getTag(DO_NOT_INTERCEPT_KEY) != null) return true
            // A tagged view anywhere inside a hit container also blocks interception.
            if (child is ViewGroup && hasTaggedViewAt(child, rawX, rawY)) return true
        }
        return false
    }

    companion object {
        @JvmField
        val DO_NOT_INTERCEPT_KEY = R.id.pf_home_do_not_intercept
    }
}
