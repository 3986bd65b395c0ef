/*
 * Supplies up-icon navigation items for large screens, taking the item size from the inflated
 * layout itself. replaceData copies a list and refreshes. onCreateViewHolder inflates the binding
 * and wires a click that converts the tapped slot into a global index using mData's page geometry.
 * onBindViewHolder applies picInverse, headerInfo and the item data.
 */
package com.heytap.store.business.component.adapter.paging

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.adapter.viewholder.PagingNavigationItemHolder
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBinding
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.oplus.member.R

internal class InnerLayoutTypePicUpLargeScreenAdapter(
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<PagingNavigationItemHolder>() {

    private val dataList = ArrayList<OStoreItemDetail>()

    var maxCount = 0

    /**
     * Receives the adapter position and a global index that is -1 when mData is null.
     */
    var onItemClickListener: ((index: Int, postion: Int) -> Unit)? = null

    var mData: OStorePagingNavigationData? = null

    var picInverse = false

    var headerInfo: OStoreHeaderInfo? = null

    var moduleCode: String = ""

    override fun onBindViewHolder(holder: PagingNavigationItemHolder, position: Int) {
        holder.itemView.findViewById<LoadImageView>(R.id.store_navigation_item_image)!!
            .setForceDarkAllowed(picInverse)
        // headerInfo is passed through unchanged here, unlike the left-icon adapter, which clears
        // its colorTitle first.
        holder.headerInfo = headerInfo
        val data = dataList[position]
        holder.bindData(data)

    }

    var statisticTitle: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingNavigationItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            DataBindingUtil.inflate<PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBinding>(
                inflater,
                R.layout.pf_heytap_business_widget_layout_item_up_icon_large_screen,
                parent,
                false
            )
        view.root.setOnClickListener {
            // Resolved at click time so the index reflects the position the view is currently
            // bound to.
            val holder = recyclerView.getChildViewHolder(it) as? PagingNavigationItemHolder
            holder?.let {
                var currentGlobalIndex = -1
                mData?.let {
                    // col*row items fill each earlier page, so col 5, row 2, currPage 2 and
                    // adapterPosition 1 give 5*2*2+1 = 21.
                    currentGlobalIndex = it.col * it.row * it.currPage + holder.adapterPosition
                }
                holder.hideBubbleIfNeeded()
                onItemClickListener?.invoke(holder.adapterPosition, currentGlobalIndex)
            }
        }
        return PagingNavigationItemHolder(view.root)
    }

    override fun getItemCount(): Int = dataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(data: Collection<OStoreItemDetail>) {
        // Skips the clear-and-copy when passed this adapter's own list, which clear() would
        // otherwise empty; notifyDataSetChanged runs either way.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

}
