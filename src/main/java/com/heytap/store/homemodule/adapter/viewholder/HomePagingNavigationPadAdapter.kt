/*
 * Adapter for the horizontal row of pad navigation items. It inflates one fixed item layout and
 * gives each item holder the section's shared header info before binding it. It also forces every
 * item view to the size held in itemSize. The owning holder sets both headerInfo and itemSize;
 * while itemSize is null, items get width and height 0.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.oplus.member.R

/**
 *Description: 分段式pad
 */

class HomePagingNavigationPadAdapter(
    layoutId :Int,
    list: List<HomeItemDetail>?
) : BaseRVAdapter<HomeItemDetail,HomePagingNavigationPadItemHolder>(layoutId,list){


    var headerInfo : HomeItemHeaderInfo? = null
    var itemSize: Point? = null

    /**
     * Header info is assigned before bindData because the item holder reads its title colour from
     * it during binding.
     */
    override fun convert(holder: HomePagingNavigationPadItemHolder, data: HomeItemDetail) {
        holder.headerInfo = headerInfo
        holder.bindData(data)
        holder.itemView.layoutParams.apply {
            width = itemSize?.x ?: 0
        }

        holder.itemView.layoutParams.apply {
            height = itemSize?.y ?: 0
        }
    }

    /**
     * The size is applied at inflation as well, so a new view has its size before its first
     * convert; later changes to itemSize reach existing views only through convert.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomePagingNavigationPadItemHolder {
        return HomePagingNavigationPadItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.pf_home_store_paging_navigation_item,
                parent,
                false
            ).apply {
                layoutParams.apply {
                    width = itemSize?.x ?: 0
                }
                layoutParams.apply {
                    height = itemSize?.y ?: 0
                }
            }
        )
    }


}
