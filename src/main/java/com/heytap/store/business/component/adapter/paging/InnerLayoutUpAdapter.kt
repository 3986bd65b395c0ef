/*
 * Feeds one page of a paged navigation grid into a RecyclerView, choosing between two data-binding
 * item layouts and sizing every cell to itemSize. replaceData stores the layout choice and the
 * items, and getItemCount caps the visible count at maxCount. onBindViewHolder passes each item,
 * with headerInfo and picInverse, to a PagingNavigationItemHolder, reapplies the cell size and
 * shrinks the title on one device model. Clicks are resolved to their holder through the
 * constructor's recyclerView and reported with a page-local and a grid-wide position, the latter
 * computed from mData.
 */
package com.heytap.store.business.component.adapter.paging

import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.adapter.viewholder.PagingNavigationItemHolder
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class InnerLayoutUpAdapter(
        private val recyclerView: RecyclerView
) : RecyclerView.Adapter<PagingNavigationItemHolder>() {
    private val dataList = arrayListOf<OStoreItemDetail>()
    var onItemClickListener: ((viewPagerPosition: Int, realPosition: Int) -> Unit)? = null
    var mData: OStorePagingNavigationData? = null
    /**
     * Width and height in pixels for each cell; when null, both are set to 0 and the cell
     * collapses.
     */
    var itemSize: Point? = null
    private var type = OStorePagingNavigation.TYPE_PIC_UP_NOT_WHITE_BACK
    var moduleCode: String = ""
    var statisticTitle: String = ""
    var maxCount = 0
    var picInverse: Boolean = false
    var headerInfo: OStoreHeaderInfo? = null

    override fun onBindViewHolder(holder: PagingNavigationItemHolder, position: Int) {
        // Each bind marks the holder non-recyclable, so RecyclerView does not put it back into its
        // recycled pool for reuse.
        holder.setIsRecyclable(false)
        // The layout must contain store_navigation_item_image, or the !! throws.
        holder.itemView.findViewById<LoadImageView>(R.id.store_navigation_item_image)!!.setForceDarkAllowed(picInverse)
        holder.headerInfo = headerInfo
        holder.bindData(dataList[position])
        // The size is applied again on bind, so a changed itemSize also reaches holders that were
        // created earlier.
        holder.itemView.layoutParams.width = itemSize?.x ?: 0
        holder.itemView.layoutParams.height = itemSize?.y ?: 0
        // Smaller title text and margins on this device model
        if (DeviceInfoUtil.getPhoneModel() == "PDPM00"
                && DeviceInfoUtil.getStoreBrand() == "OPPO") {
            val itemTitle = holder.itemView.findViewById<TextView>(R.id.store_navigation_item_title)!!
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
            val layoutParams = itemTitle.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.setMargins(DisplayUtil.dip2px(2.0f), 0, DisplayUtil.dip2px(2.0f), 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingNavigationItemHolder {
        // The layout is picked from the type stored by replaceData; only holders created after
        // that call get a changed choice.
        val view: ViewDataBinding = if (type == OStorePagingNavigation.TYPE_PIC_UP) {
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.pf_heytap_business_widget_layout_item_up_icon, parent, false)
        } else {
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white, parent, false)
        }
        // Lets the parent's children draw outside their own bounds.
        parent.clipChildren = false
        view.root.layoutParams.width = itemSize?.x ?: 0
        view.root.layoutParams.height = itemSize?.y ?: 0
        view.root.setOnClickListener {
            val holder = recyclerView.getChildViewHolder(it)
            if (holder is PagingNavigationItemHolder) {
                // Position across all pages; stays -1 when no paging data is set
                var position = -1
                // col × row cells per page: col 5, row 2, currPage 2 and adapterPosition 4 give 20
                // + 4 = 24.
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
        // maxCount starts at 0, so nothing shows until it is set; maxCount 8 with 10 items shows
        // 8.
        return minOf(maxCount, dataList.size)
    }

    fun replaceData(data: Collection<OStoreItemDetail>, type: OStorePagingNavigation) {
        // Set before notifyDataSetChanged so that holders created during the redraw use the new
        // layout choice.
        this.type = type
        // The identity check keeps clear() from emptying the list when dataList itself is passed
        // in.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }
}
