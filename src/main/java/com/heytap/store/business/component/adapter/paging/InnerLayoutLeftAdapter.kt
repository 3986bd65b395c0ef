/*
 * Feeds one page of a paging navigation grid with left-icon item views. replaceData fills a
 * private list and refreshes. onCreateViewHolder inflates the binding, sizes the root from
 * itemSize and wires a click that turns the tapped slot into a global index using mData.
 * onBindViewHolder applies picInverse, headerInfo, the item data and the size again.
 */
package com.heytap.store.business.component.adapter.paging

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.adapter.viewholder.PagingNavigationItemHolder
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemLeftIconBinding
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

internal class InnerLayoutLeftAdapter(
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<PagingNavigationItemHolder>() {

    private val dataList = ArrayList<OStoreItemDetail>()

    var maxCount = 0

    /**
     * Called with the holder's adapter position and the global index worked out in the click
     * handler; that index is -1 when mData is null.
     */
    var onItemClickListener: ((index: Int, postion: Int) -> Unit)? = null

    var mData: OStorePagingNavigationData? = null

    var picInverse = false

    var headerInfo: OStoreHeaderInfo? = null

    /**
     * x is used as item width and y as height, both when holders are created and when they are
     * bound; when this is null both become 0.
     */
    var itemSize: Point? = null

    var moduleCode: String = ""

    override fun onBindViewHolder(holder: PagingNavigationItemHolder, position: Int) {
        // The non-null assertion requires every inflated item layout to contain
        // store_navigation_item_image, otherwise binding throws.
        holder.itemView.findViewById<LoadImageView>(R.id.store_navigation_item_image)!!
            .setForceDarkAllowed(picInverse)
        // This clears colorTitle on the shared headerInfo object itself, so the change stays on
        // that object after every bind.
        headerInfo?.apply {
            colorTitle = ""
        }
        holder.headerInfo = headerInfo
        val data = dataList[position]
        holder.bindData(data)
        // The size is set again on each bind, so a holder created before itemSize changed still
        // takes the current size when it is reused.
        holder.itemView.layoutParams.width = itemSize?.x ?: 0
        holder.itemView.layoutParams.height = itemSize?.y ?: 0
    }

    var statisticTitle: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingNavigationItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<PfHeytapBusinessWidgetLayoutItemLeftIconBinding>(
            inflater,
            R.layout.pf_heytap_business_widget_layout_item_left_icon,
            parent,
            false
        )
        binding.content.setRectRadius(SizeUtils.dp2px(10F))
        (binding.root.layoutParams).apply {
            this.width = itemSize?.x ?: 0
        }
        (binding.root.layoutParams).apply {
            this.height = itemSize?.y ?: 0
        }

        binding.root.setOnClickListener {
            // The holder is looked up from the clicked view at click time rather than captured,
            // because the same view is rebound to different positions.
            val holder = recyclerView.getChildViewHolder(it) as? PagingNavigationItemHolder
            holder?.let {
                var currentGlobalIndex = -1
                mData?.let {
                    // Each earlier page holds col*row slots; for example col 4, row 2, currPage 1
                    // and adapterPosition 3 give 4*2*1+3 = 11.
                    currentGlobalIndex = it.col * it.row * it.currPage + holder.adapterPosition
                }
                holder.hideBubbleIfNeeded()
                onItemClickListener?.invoke(holder.adapterPosition, currentGlobalIndex)
            }
        }
        return PagingNavigationItemHolder(binding.root).also {
            it.lanternType = OStorePagingNavigation.TYPE_PIC_LEFT.type
        }
    }

    override fun getItemCount(): Int = dataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(data: Collection<OStoreItemDetail>) {
        // The identity check stops a call with this adapter's own list from clearing it before
        // copying, which would leave it empty.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        // The whole list is redrawn even when the same list was passed, so this call also works as
        // a plain refresh.
        notifyDataSetChanged()
    }

}
