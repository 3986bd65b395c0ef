/*
 * Lays out a vertical list of image items inside a home module. Each row is full width and wraps
 * its height, with a top gap on every row except the first. The holder is then given the item's
 * index plus the adapter's title and id, and binds the item. title and id are copied at bind time,
 * so they must be set before rows are bound.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.inflateItemView
import com.oplus.member.R

internal class HomeVerticalImageAdapter(private val tabName:String,private val omsId:String,private val weight:Int) :
    BaseRVAdapter<HomeItemDetail, HomeVerticalImageInnerViewHolder>(null) {
    var title = ""
    var id = ""

    override fun convert(holder: HomeVerticalImageInnerViewHolder, item: HomeItemDetail) {
        holder.itemView.layoutParams =
            ViewGroup.MarginLayoutParams(-1, -2).apply {
                topMargin = if (holder.adapterPosition == 0) 0 else
                    context.resources.getDimensionPixelSize(R.dimen.pf_home_base_item_vertical_img_padding)
            }
        // indexOf returns the first equal item, so duplicate items share that index. A null list
        // gives 0.
        holder.pos = data?.indexOf(item)?:0
        holder.title = title
        holder.moduleId = id
        holder.bindData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomeVerticalImageInnerViewHolder {
        val view = inflateItemView(com.oplus.member.R.layout.pf_home_vertical_image_layout, parent)
        return HomeVerticalImageInnerViewHolder(view, tabName,omsId,weight, recyclerView)
    }

}
