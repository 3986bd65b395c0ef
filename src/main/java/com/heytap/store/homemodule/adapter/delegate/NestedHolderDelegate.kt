/*
 * Tracks one category-style and one flow-style nested recommendation holder and keeps their inner
 * lists in step with the outer list. Each holder is captured when it is created and replaces any
 * earlier one of the same type. The category holder takes precedence over the flow holder in
 * child-list lookup, holder lookup and refresh. On attach and detach, if the current inner list is
 * not scrolled to its top, the holder being attached or detached is told to scroll back.
 */
package com.heytap.store.homemodule.adapter.delegate

import android.util.Log

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

class NestedHolderDelegate: HolderStateWatcher {
    private var categoryViewHolder: MultiRecommendViewHolder? = null
    private var flowViewHolder: NestedRecommendFlowViewHolder? = null

    /**
     * Returns null when neither holder has been created, or when the chosen holder has no current
     * category view.
     */
    fun getCurrentChildRv(): ChildRecyclerView? {
        return if (categoryViewHolder != null) {
            categoryViewHolder!!.getCurrentCategoryView()
        } else {
            flowViewHolder?.getCurrentCategoryView()
        }
    }

    fun getCurrentNestedHolder(): BaseRViewHolder<HomeDataBean>? {
        return categoryViewHolder ?: flowViewHolder
    }

    override fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewAttachToWindow(holder)
        if (holder is MultiRecommendViewHolder) {
            val childRecyclerView = getCurrentChildRv()
            // Skipped before any nested holder exists, since getCurrentChildRv then returns null.
            if (childRecyclerView != null && !childRecyclerView.isScrollTop()) {
                holder.notifyScrollTop()
            }
        }

        if (holder is NestedRecommendFlowViewHolder) {
            val childRecyclerView = getCurrentChildRv()
            if (childRecyclerView != null && !childRecyclerView.isScrollTop()) {
                holder.notifyScrollTop()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MultiRecommendViewHolder) {
            val childRecyclerView = getCurrentChildRv()
            if (childRecyclerView != null && !childRecyclerView.isScrollTop()) {
                Log.d("NestedHolderDelegate", "onViewDetachedFromWindow---${holder.javaClass.simpleName}--回顶")
                holder.notifyScrollTop()
            }
        }
        if (holder is NestedRecommendFlowViewHolder) {
            Log.d("NestedHolderDelegate", "onViewDetachedFromWindow---${holder.javaClass.simpleName}--回顶")
            val childRecyclerView = getCurrentChildRv()
            if (childRecyclerView != null && !childRecyclerView.isScrollTop()) {
                holder.notifyScrollTop()
            }
        }
    }

    /**
     * A later creation overwrites the stored reference, so the delegate follows the newest
     * instance of each type.
     */
    override fun onViewHolderCreated(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewHolderCreated(holder)
        if (holder is MultiRecommendViewHolder) {
            this.categoryViewHolder = holder
        } else if (holder is NestedRecommendFlowViewHolder) {
            this.flowViewHolder = holder
        }
    }

    /**
     * Refreshes only one holder; the flow holder is refreshed only when no category holder has
     * been stored.
     */
    fun refreshData() {
        if (categoryViewHolder != null) {
            categoryViewHolder?.refreshData()
        } else {
            flowViewHolder?.refreshData()
        }
    }
}
