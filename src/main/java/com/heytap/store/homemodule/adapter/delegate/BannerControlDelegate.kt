/*
 * Starts and stops the auto-scrolling content of whichever home list holders are on screen, driven
 * by the list's visibility callbacks. The delegate keeps the RecyclerView it is attached to.
 * Entering user vision walks the visible adapter positions and starts each banner, parallax or
 * loop holder. Leaving vision walks them again and stops them. Window attach and detach events
 * reset parallax, grid and hot-zone holders one by one, so recycled holders return in a neutral
 * state. Before attachment or after detachment the stored list is null, so start and stop do
 * nothing.
 */
package com.heytap.store.homemodule.adapter.delegate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.AssistCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeBannerNewViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeHotZoneViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeProductGridNewViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

class BannerControlDelegate: HolderStateWatcher {
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView;
     * startLoopBanner and stopLoopBanner check it first.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Only parallax banners are reset on attach; grid and hot-zone holders are reset on detach
     * instead.
     */
    private fun reset(holder: BaseViewHolder) {
        if (holder is HomeParallaxBannerHolder) {
            holder.reset()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onEnterUserVision() {
        super.onEnterUserVision()
        startLoopBanner()
    }

    override fun onLeaveUserVision() {
        super.onLeaveUserVision()
        stopLoopBanner()
    }

    override fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewAttachToWindow(holder)
        reset(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is HomeProductGridNewViewHolder) {
            holder.reset()
        } else if (holder is HomeHotZoneViewHolder) {
            holder.reset()
        }
    }

    /**
     * Only holders at positions from the first to the last visible item are touched, so off-screen
     * holders keep their state. The layout manager must be a LinearLayoutManager for the casts to
     * succeed. A holder matching several checks gets each call.
     */
    fun startLoopBanner() {
        if (recyclerView != null) {
            val firstVisibleItemPosition =
                    (recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItemPosition =
                    (recyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            for (j in firstVisibleItemPosition..lastVisibleItemPosition) {
                // A position with no laid-out holder gives null, which every is-check below skips.
                val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(j)
                if (viewHolder is HomeParallaxBannerHolder) {
                    viewHolder.start()
                }
                //首页轮播图页面
                if (viewHolder is HomeBannerNewViewHolder) {
                    viewHolder.startBanner()
                }
                if (viewHolder is HomeProductGridNewViewHolder) {
                    viewHolder.startBanner()
                }
                if (viewHolder is HomeHotZoneViewHolder) {
                    viewHolder.startBanner()
                }

                //辅助卡片
                if (viewHolder is AssistCardViewHolder){
                    viewHolder.startLoop()
                }
            }
        }
    }

    fun stopLoopBanner() {
        if (recyclerView != null) {
            val firstVisibleItemPosition =
                    (recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItemPosition =
                    (recyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            for (j in firstVisibleItemPosition..lastVisibleItemPosition) {
                val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(j)
                // Parallax holders are stopped and also reset, while the other types are only
                // stopped.
                if (viewHolder is HomeParallaxBannerHolder) {
                    viewHolder.stop()
                    viewHolder.reset()
                }
                if (viewHolder is HomeBannerNewViewHolder) {
                    viewHolder.stopBanner()
                }

                if (viewHolder is HomeProductGridNewViewHolder) {
                    viewHolder.stopBanner()
                }
                if (viewHolder is HomeHotZoneViewHolder) {
                    viewHolder.stopBanner()
                }

                //辅助卡片
                if (viewHolder is AssistCardViewHolder){
                    viewHolder.stopLoop()
                }
            }
        }
    }
}
