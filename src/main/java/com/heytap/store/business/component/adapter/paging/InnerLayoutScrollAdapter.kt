/*
 * Backs a scrolling row of up-icon navigation items whose cell width is the RecyclerView's
 * measured width divided by firstMaxColum. replaceData copies the items and decides whether item
 * roots wrap or fill their parent, which only affects holders created afterwards.
 * onCreateViewHolder inflates and sizes the layout and wires clicks that report an item's
 * localNetPosition. onBindViewHolder binds the data and adjusts the title on one device model.
 */
package com.heytap.store.business.component.adapter.paging

import android.annotation.SuppressLint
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
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

internal class InnerLayoutScrollAdapter(
    private val firstMaxColum: Int,
    private val recyclerView: RecyclerView,
    private val maxLine: Int
) : RecyclerView.Adapter<PagingNavigationItemHolder>() {

    private val dataList = ArrayList<OStoreItemDetail>()

    var onItemClickListener: ((index: Int, postion: Int) -> Unit)? = null

    var picInverse = false

    var headerInfo: OStoreHeaderInfo? = null

    /**
     * Set by replaceData when there are at least firstMaxColum items, and read only in
     * onCreateViewHolder.
     */
    private var isNeedFixParentWidth = false

    var moduleCode: String = ""

    var statisticTitle: String = ""

    override fun onBindViewHolder(holder: PagingNavigationItemHolder, position: Int) {
        // Marks each bound holder as not recyclable, so RecyclerView does not reuse its view for
        // another position while the holder is in use.
        holder.setIsRecyclable(false)

        // The non-null assertion requires the inflated layout to contain
        // store_navigation_item_image.
        holder.itemView.findViewById<LoadImageView>(R.id.store_navigation_item_image)!!
            .setForceDarkAllowed(picInverse)
        holder.headerInfo = headerInfo
        val data = dataList[position]
        holder.bindData(data)

        /**
         * 这里处理只针对 OPPO Pad （PDPM00） 生效
         */
        if (DeviceInfoUtil.getPhoneModel()== "PDPM00" && DeviceInfoUtil.getStoreBrand() == "OPPO") {
            holder.itemView.findViewById<TextView>(R.id.store_navigation_item_title)!!.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP,10F)
                val layoutParams = layoutParams
                // Margins are only changed when the title sits in a ConstraintLayout; any other
                // kind of layout params is left as it is.
                if (layoutParams is ConstraintLayout.LayoutParams){
                    layoutParams.setMargins(DisplayUtil.dip2px(2F),0,DisplayUtil.dip2px(2F),0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingNavigationItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding>(
                inflater,
                R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white,
                parent,
                false
            )
        // Lets item content draw past the parent's bounds.
        parent.clipChildren = false
        val marginH = if (isPad(parent.context)) {
            parent.context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_list_content_padding)
        } else {
            DisplayUtil.dip2px(10F)
        }

        // Integer division of the list's measured width; for example 1000 px across 4 columns
        // gives 250 px per item, and if the list has not been measured yet the width is 0.
        val realItemWidth = recyclerView.measuredWidth / firstMaxColum
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT; when there are enough items to fill the first
        // row, each root wraps its fixed-width content instead of filling the parent.
        if (isNeedFixParentWidth) {
            binding.root.layoutParams.width = -2
        } else {
            binding.root.layoutParams.width = -1
        }
        // Every cell gets the same fixed height from resources, whatever its content.
        val itemHeight =
            parent.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_item_height_up_icon)
        binding.clLanternItemLayout.layoutParams.width = realItemWidth
        binding.clLanternItemLayout.layoutParams.height = itemHeight

        binding.root.setOnClickListener {
            val holder = recyclerView.getChildViewHolder(it) as? PagingNavigationItemHolder
            holder?.let {
                // Clicks on entries whose localRealData is false are ignored, and the reported
                // index comes from localNetPosition instead of page arithmetic.
                if (dataList[holder.adapterPosition].localRealData) {
                    val currentGlobalIndex = dataList[holder.adapterPosition].localNetPosition
                    holder.hideBubbleIfNeeded()
                    onItemClickListener?.invoke(holder.adapterPosition, currentGlobalIndex)
                }
            }
        }
        return PagingNavigationItemHolder(binding.root)
    }

    override fun getItemCount(): Int = dataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(data: List<OStoreItemDetail>) {
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
            // Recomputed only when a different list is passed.
            isNeedFixParentWidth = dataList.size >= firstMaxColum
        }
        notifyDataSetChanged()
    }

}
