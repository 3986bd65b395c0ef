/*
 * Hosts a list of HomePagingRecommendData pages, each drawn by a nested RecyclerView that fills
 * the parent. tabName and omsId are handed to each holder when it is created, so they need to be
 * set before the first holder is made.
 */
package com.heytap.store.homemodule.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.adapter.viewholder.HomePagingRecommendInnerHolder
import com.heytap.store.homemodule.data.HomePagingRecommendData

class HomePagingRecomendNormalAdapter: BaseRVAdapter<HomePagingRecommendData, HomePagingRecommendInnerHolder>(null) {

    var tabName: String = ""
    var omsId: String = ""

    override fun convert(holder: HomePagingRecommendInnerHolder, data: HomePagingRecommendData) {
        holder.bindData(data)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomePagingRecommendInnerHolder {
        // The item view is a bare RecyclerView, and its inner contents are left to
        // HomePagingRecommendInnerHolder.
        val itemView = RecyclerView(parent.context)
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return HomePagingRecommendInnerHolder(itemView, tabName, omsId)
    }
}
