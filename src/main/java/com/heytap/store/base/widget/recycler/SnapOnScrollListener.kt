/*
 * Reports the adapter position of the snap view whenever it differs from the last one reported.
 * RecyclerView scroll callbacks feed maybeNotifySnapPositionChange, and behavior decides which
 * callback does that: every onScrolled, or only the change to idle. snapPosition is the only state
 * kept, and it starts at NO_POSITION.
 */
package com.heytap.store.base.widget.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells [onScrollStartListener] when the page [snapHelper] holds in place changes: while scrolling
 * ([Behavior.NOTIFY_ON_SCROLL]) or once the list stops ([Behavior.NOTIFY_ON_SCROLL_STATE_IDLE]).
 */
open class SnapOnScrollListener(
    private val snapHelper: SnapHelper?,
    var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    var onScrollStartListener: OnSnapPositionChangeListener? = null
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Because it starts at NO_POSITION, the first snap view found is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        // With no snap helper, or no view snapped, nothing is reported and snapPosition stays as
        // it was.
        val snapView = snapHelper?.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // Under NOTIFY_ON_SCROLL, a move from page 2 to page 3 calls onScrolled many times, but
        // the listener hears 3 only once.
        if (position != snapPosition) {
            snapPosition = position
            onScrollStartListener?.onSnapPositionChange(position)
        }
    }
}
