/*
 * The list is held only between attach and detach, and onConfigurationChanged does nothing while
 * none is held. Only the list's current child views are walked, so holders that are scrolled off
 * or waiting in the recycle pool are not told. Every other holder type is passed over.
 */
package com.heytap.store.homemodule.adapter.delegate

import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder

/**
 * On a configuration change (rotation, pad window size) the two nested recommend holders on screen
 * take their new height from the list.
 */
class OnConfigurationChangedDelegate : HolderStateWatcher {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    fun onConfigurationChanged() {
        val list = recyclerView ?: return
        for (i in 0 until list.childCount) {
            when (val holder = list.getChildViewHolder(list.getChildAt(i))) {
                is MultiRecommendViewHolder -> holder.onConfigurationChanged(list)
                is NestedRecommendFlowViewHolder -> holder.onConfigurationChanged(list)
            }
        }
    }
}
