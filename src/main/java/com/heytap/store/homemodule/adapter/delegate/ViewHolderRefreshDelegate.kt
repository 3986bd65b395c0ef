/*
 * Keeps a cache of HomeIntegralExpViewHolder instances while they are on screen, so
 * viewHolderRefresh can make them reload their data. Entering the user's view works differently:
 * it scans the RecyclerView's current child views and refreshes the location of each
 * NearShopViewHolder. Tracking only runs between onAttachedToRecyclerView and
 * onDetachedFromRecyclerView.
 */
package com.heytap.store.homemodule.adapter.delegate

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.HomeIntegralExpViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NearShopViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

class ViewHolderRefreshDelegate : HolderStateWatcher {

    private var recyclerView: RecyclerView? = null

    /**
     * Null until the first attach, so holders shown before that are never cached, and the safe
     * calls below do nothing.
     */
    private var refreshCacheViewHolder: MutableList<IHomeViewRefresh>? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView

        // Each attach starts a new empty list, which drops any holders cached for an earlier
        // RecyclerView.
        refreshCacheViewHolder = arrayListOf()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only the reference is cleared; the cached holders stay until the next attach replaces
        // the list.
        this.recyclerView = null
    }

    /**
     * 进入用户可视区域
     */
    override fun onEnterUserVision() {
        super.onEnterUserVision()

        findNearStoreRefresh()
    }

    override fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewAttachToWindow(holder)
        if (holder is HomeIntegralExpViewHolder) {
            // Comparing with false rules out both an existing entry and a null list, so each
            // holder is stored at most once.
            if (refreshCacheViewHolder?.contains(holder) == false) {
                refreshCacheViewHolder?.add(holder)
            }
        }
    }

    override fun onViewRecycled(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewRecycled(holder)
        if (holder is HomeIntegralExpViewHolder) {
            if (refreshCacheViewHolder?.contains(holder) == true) {
                refreshCacheViewHolder?.remove(holder)
            }
        }
    }

    fun viewHolderRefresh() {
        //说明已经断开和recyclerview的关联
        if (null == recyclerView) {
            return
        }
        if (refreshCacheViewHolder.isNullOrEmpty()) {
            return
        }
        refreshCacheViewHolder?.forEach {
            it.refreshData()
        }
    }

    private fun findNearStoreRefresh() {
        if (null == recyclerView) {
            return
        }
        // Only child views currently laid out are visited, so a NearShopViewHolder that is off
        // screen or recycled is not refreshed.
        val childCount = recyclerView!!.childCount
        for (i: Int in 0 until childCount) {
            val viewHolder = recyclerView!!.getChildViewHolder(recyclerView!!.getChildAt(i))
            if (viewHolder is NearShopViewHolder) {
                viewHolder.refreshLocationData()
            }
        }
    }
}
