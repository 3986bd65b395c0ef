/*
 * Feeds one page of a paged navigation grid into a RecyclerView, inflating every cell from one
 * large-screen data-binding layout. replaceData fills the private list and redraws.
 * onBindViewHolder hands each item, with headerInfo and picInverse, to a
 * PagingNavigationItemHolder. The click listener set in onCreateViewHolder reports a page-local
 * and a grid-wide position to onItemClickListener, and the grid-wide one needs mData to be set
 * first.
 */
package com.heytap.store.business.component.adapter.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.adapter.viewholder.PagingNavigationItemHolder
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBinding
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.oplus.member.R

class InnerLayoutTypePicUpNotWhiteBackLargeScreenAdapter(
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<PagingNavigationItemHolder>() {
    private val dataList = arrayListOf<OStoreItemDetail>()
    var onItemClickListener: ((viewPagerPosition: Int, realPosition: Int) -> Unit)? = null
    var mData: OStorePagingNavigationData? = null
    var moduleCode: String = ""
    var statisticTitle: String = ""
    var maxCount: Int = 0
    var picInverse: Boolean = false
    var headerInfo: OStoreHeaderInfo? = null

    override fun onBindViewHolder(holder: PagingNavigationItemHolder, position: Int) {
        // The layout must contain store_navigation_item_image, or the !! throws; force dark is
        // allowed on the image only when picInverse is true.
        holder.itemView.findViewById<LoadImageView>(R.id.store_navigation_item_image)!!.setForceDarkAllowed(picInverse)
        holder.headerInfo = headerInfo
        holder.bindData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingNavigationItemHolder {
        val view: PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBinding
        view = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen, parent, false)

        view.root.setOnClickListener {
            // getChildViewHolder only accepts direct children, so this adapter must be attached to
            // the recyclerView passed to the constructor.
            val holder = recyclerView.getChildViewHolder(it)
            if (holder is PagingNavigationItemHolder) {
                // Position across all pages; stays -1 when no paging data is set
                var position = -1
                // Each page holds col × row cells: col 4, row 2, currPage 1 and adapterPosition 3
                // give 8 + 3 = 11.
                mData?.let { data ->
                    position = data.col * data.row * data.currPage + holder.adapterPosition
                }
                holder.hideBubbleIfNeeded()
                onItemClickListener?.invoke(holder.adapterPosition, position)
            }
        }
        return PagingNavigationItemHolder(view.root)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun replaceData(data: Collection<OStoreItemDetail>) {
        // If dataList itself is passed in, clear() would empty it before addAll, so the copy is
        // skipped and only the redraw runs.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }
}
