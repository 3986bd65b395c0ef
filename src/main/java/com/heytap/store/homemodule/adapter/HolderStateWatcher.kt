package com.heytap.store.homemodule.adapter

import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

/**
 * Hears what HomeMainAdapter's holders go through (created, bound, attached, detached, recycled)
 * and what the page goes through (list attached, user vision entered or left, destroyed). Each
 * delegate of the adapter overrides the callbacks it needs; the rest do nothing.
 */
interface HolderStateWatcher {

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {}

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {}

    fun onViewHolderCreated(holder: BaseRViewHolder<HomeDataBean>) {}

    fun beforeBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {}

    fun afterBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {}

    fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {}

    fun onViewDetachedFromWindow(holder: BaseRViewHolder<HomeDataBean>) {}

    fun onViewRecycled(holder: BaseRViewHolder<HomeDataBean>) {}

    fun onEnterUserVision() {}

    fun onLeaveUserVision() {}

    fun onDestroy() {}
}
