/*
 * Feeds one page of a paged navigation grid into a RecyclerView, using one dynamic data-binding
 * item layout whose cells keep their inflated size. replaceData stores the items and redraws, and
 * getItemCount caps the visible count at maxCount. onBindViewHolder hands each item, with
 * headerInfo and picInverse, to a PagingNavigationItemHolder and shrinks the title on one device
 * model. Taps are resolved to their holder through the constructor's recyclerView and reported
 * with a page-local and a grid-wide position, and the grid-wide one needs mData.
 */
package com.heytap.store.business.component.adapter.paging

import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.adapter.viewholder.PagingNavigationItemHolder
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class InnerLayoutUpDynamicAdapter(
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<PagingNavigationItemHolder>() {
    private val dataList = arrayListOf<OStoreItemDetail>()
    var onItemClickListener: ((viewPagerPosition: Int, realPosition: Int) -> Unit)? = null
    var mData: OStorePagingNavigationData? = null
    var itemSize: Point? = null
    private var type = OStorePagingNavigation.TYPE_PIC_UP_NOT_WHITE_BACK
    var moduleCode: String = ""
    var statisticTitle: String =""
    var maxCount = 0
    var picInverse: Boolean = false
    var headerInfo: OStoreHeaderInfo? = null

    override fun onBindViewHolder(holder: PagingNavigationItemHolder, position: Int) {
        // Each bind marks the holder non-recyclable, so RecyclerView does not return it to its
        // recycled pool.
        holder.setIsRecyclable(false)
        // The layout must contain store_navigation_item_image, or the !! throws; force dark
        // follows picInverse.
        holder.itemView.findViewById<LoadImageView>(R.id.store_navigation_item_image)!!.setForceDarkAllowed(picInverse)
        holder.headerInfo = headerInfo
        holder.bindData(dataList[position])
        // Smaller title text and margins on this device model
        if (DeviceInfoUtil.getPhoneModel() == "PDPM00"
                && DeviceInfoUtil.getStoreBrand() == "OPPO") {
            val itemTitle = holder.itemView.findViewById<TextView>(R.id.store_navigation_item_title)!!
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
            // With as?, the margins are left alone when the title does not sit inside a
            // ConstraintLayout.
            val layoutParams = itemTitle.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.setMargins(DisplayUtil.dip2px(2.0f), 0, DisplayUtil.dip2px(2.0f), 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingNavigationItemHolder {

        val view: PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.pf_heytap_business_widget_layout_item_up_dynamic_layout, parent, false)
        // Lets the parent's children draw outside their own bounds.
        parent.clipChildren = false
        view.root.setOnClickListener {
            // getChildViewHolder only accepts direct children of the recyclerView given to the
            // constructor.
            val holder = recyclerView.getChildViewHolder(it)
            if (holder is PagingNavigationItemHolder) {
                // Position across all pages; stays -1 when no paging data is set
                var position = -1
                // col 3, row 3, currPage 2 and adapterPosition 0 give 18 + 0 = 18.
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
        // With maxCount still at its default 0, the grid shows nothing; otherwise the smaller of
        // maxCount and the list size is used.
        return minOf(maxCount, dataList.size)
    }

    fun replaceData(data: Collection<OStoreItemDetail>, type: OStorePagingNavigation) {
        this.type = type
        // If dataList itself is passed in, clear() would empty it before addAll, so the copy is
        // skipped.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }
}
