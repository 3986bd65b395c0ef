/*
 * Watches a list's scrolling and passes onScrollStartListener the position of the view snapHelper
 * picks. Depending on behavior, this happens on every scroll step or once the list comes to rest.
 * The last reported position is kept in snapPosition so that a repeat of the same position is
 * dropped.
 */
package com.heytap.store.business.component.listener

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.base.widget.recycler.SnapOnScrollListener

/**
 * [SnapOnScrollListener] for a plain horizontal list: when no view is held by [snapHelper] (or there
 * is none) it reports RecyclerView.NO_POSITION each time, and the listener works out the page in view.
 */
class LmSnapOnScrollListener(
    private val snapHelper: SnapHelper?,
    var behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    var onScrollStartListener: OnSnapPositionChangeListener? = null
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first real snap position always differs from it and gets
     * reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    /**
     * Acts only under the idle behavior and only once the state turns idle, so drags and flings in
     * progress report nothing.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        // With no layout manager there is nothing to ask, so it returns without reporting.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper?.findSnapView(layoutManager)
        val position = if (snapView == null) RecyclerView.NO_POSITION else layoutManager.getPosition(snapView)
        // A repeated position is skipped: scrolling within page 3 reports 3 once. NO_POSITION
        // passes each time and is stored, so the next real position is reported even if it equals
        // the one before it.
        if (position == RecyclerView.NO_POSITION || position != snapPosition) {
            snapPosition = position
            // A null listener makes the report a no-op, but snapPosition is still updated.
            onScrollStartListener?.onSnapPositionChange(position)
        }
    }
}
