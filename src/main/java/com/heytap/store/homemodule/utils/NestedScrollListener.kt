package com.heytap.store.homemodule.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.homemodule.adapter.HomeMainAdapter
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 用于处理首页中嵌套推荐流后，父RecyclerView的滑动监听。
 * 根据父RecyclerView的滑动状态，更新子RecyclerView（推荐流）的滑动逻辑以及刷新控件的启用状态。
 *
 * @constructor Creates a scroll listener for the nested recommendation flow.
 * @param adapter The home main adapter.
 * @param refreshLayout The smart refresh layout whose pull-down refresh is toggled.
 * @param stateCallback The callback to notify the state changes.
 */
class NestedScrollListener(
    private val adapter: HomeMainAdapter?,
    private val refreshLayout: SmartRefreshLayout,
    private val stateCallback: FragmentStateCallback
): RecyclerView.OnScrollListener() {

    /**
     * Only the idle state is handled here, so a list that has stopped gets one last pass with dx
     * and dy of zero.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handleScroll(recyclerView, newState)
            handleNestedRecommendFlowScroll(recyclerView, newState)
        }
    }

    /**
     * Every scroll delta is treated as dragging.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        handleScroll(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING, dx, dy)
        handleNestedRecommendFlowScroll(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING, dx, dy)
    }

    /**
     * Null when the list has no children, since getChildAt(-1) returns null.
     */
    private fun getLastChildView(recyclerView: RecyclerView): View? {
        val lastChildView = recyclerView.getChildAt(recyclerView.childCount - 1)
        return lastChildView ?: return null
    }


    /**
     * Handles the scroll for the multi recommendation holder: toggles the refresh state,
     * the tab visibility and the tab fold state based on the last child's position.
     */
    private fun handleScroll(recyclerView: RecyclerView, newState: Int, dx: Int = 0, dy: Int = 0) {
        // Each handler returns early unless currentNestedHolder is its own holder type.
        val holder = adapter?.getCurrentNestedHolder() as? MultiRecommendViewHolder ?: return
        val lastChild = getLastChildView(recyclerView) ?: return
        holder.onParentScroll(dx, dy)
        val type = recyclerView.getChildViewHolder(lastChild).itemViewType
        val top = lastChild.top
        val parentFragment = stateCallback.getParentFragment()
        // Reset to the callback's default on every pass and possibly disabled below, so refresh
        // comes back once the last child moves away from the top.
        refreshLayout.setEnableRefresh(!stateCallback.isDisablePullDownRefresh)
        val topPadding = stateCallback.getTopPadding()
        val tabLayoutHeight = stateCallback.getTabLayoutHeight()
        if (type == 817) {
            val isReachedTop = top <= topPadding
            // Refresh is disabled once the last child's top is within 10 px of topPadding, or
            // above it.
            val isRefreshEnable = (top - topPadding) <= 10.0f
            if (isRefreshEnable) {
                refreshLayout.setEnableRefresh(false)
            }
            if (parentFragment != null) {
                var finalTop = top.toFloat()
                if (isReachedTop) {
                    // Example with tabLayoutHeight 120 and topPadding 200: top 100 gives mixHeight
                    // 18, so alpha = (100-200)/120 ≈ -0.83. Top 50 gives mixHeight -32, so
                    // finalTop becomes 80 and alpha reaches -1.
                    val mixHeight = tabLayoutHeight - (topPadding - top) - 2
                    if (mixHeight <= 0) {
                        finalTop = topPadding - tabLayoutHeight
                    }
                    val alpha = (finalTop - topPadding) / tabLayoutHeight
                    stateCallback.changeTabVisible(alpha)
                } else {
                    stateCallback.changeTabVisible(0f)
                }
            }
            val parentRecyclerView = recyclerView as? ParentRecyclerView
            if (parentRecyclerView != null) {
                // The tab folds only when the child list can't scroll up and the parent hasn't
                // reached its end.
                holder.notifyTabFold(
                    !parentRecyclerView.isChildRecyclerViewCanScrollUp() && !parentRecyclerView.isScrollEnd()
                )
            }
        } else if (stateCallback.isTabVisible && parentFragment != null) {
            stateCallback.changeTabVisible(0f)
        }
    }

    /**
     * Handles the scrolling behavior for the nested recommendation flow.
     * This function manages the refresh state based on the scroll position of the RecyclerView.
     */
    private fun handleNestedRecommendFlowScroll(recyclerView: RecyclerView, newState: Int, dx: Int = 0, dy: Int = 0) {
        val holder = adapter?.getCurrentNestedHolder() as? NestedRecommendFlowViewHolder ?: return
        val lastChild = getLastChildView(recyclerView) ?: return
        holder.onParentScroll(dx, dy)
        val itemType = recyclerView.getChildViewHolder(lastChild).itemViewType
        val top = lastChild.top
        refreshLayout.setEnableRefresh(!stateCallback.isDisablePullDownRefresh)
        // Same 10 px rule as handleScroll, applied to item type 816.
        if (itemType == 816 && top - stateCallback.getTopPadding() <= 10.0f) {
            refreshLayout.setEnableRefresh(false)
        }
    }
}
