/*
 * Feeds a looping horizontal list of product tiles. With two or more items it reports
 * Int.MAX_VALUE rows and maps each row back onto the item list by remainder, so scrolling never
 * reaches an end. setData replaces both the items and the parent id. Neither callback forwards
 * anything while that parent id is null. Each tile uses one of two layouts chosen by type and
 * sized in dp by device and grid flag. Each bind hands the holder two private wrappers that
 * rewrite tile events before passing them to mClickAction and mOstoreBindListener.
 */
package com.heytap.store.business.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.business.component.adapter.viewholder.BaseProductGridViewHolder
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/**
 * type picks the tile layout in onCreateViewHolder: 4 gives the middle tile and any other value
 * the large one. isHaveGrid changes the tile heights and is passed on to every holder.
 */
class ProductLatticeCarouseAadapter(var type: Int, var isHaveGrid: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing items. A carousel row is mapped into this list by remainder and is never used as a
     * raw index.
     */
    private val dataLists = mutableListOf<ProductLatticeDetail>()
    /**
     * Reported in place of a tile id by both forwarding callbacks, which forward nothing while it
     * is null.
     */
    private var parentDetailId: Long? = null

    /**
     * Zero or one item gives that exact count, so a single tile does not loop. Two or more give
     * Int.MAX_VALUE rows, which makes the list effectively endless.
     */
    override fun getItemCount(): Int {
        return when (dataLists.size) {
            0 -> 0
            1 -> 1
            else -> Int.MAX_VALUE
        }
    }

    /**
     * Receives (7, parentDetailId, stored row position) when a tile is clicked.
     */
    var mClickAction: ((Int, Long, Int) -> Unit)? = null
    /**
     * Receives bind events with component id 5, the row position and parentDetailId.
     */
    var mOstoreBindListener: IOStoreCompentBindListener? = null

    /**
     * The viewType and position arguments are ignored. The tile is found by id, and the reported
     * position is the one onBindViewHolder last wrote into it. An unknown id, a null
     * parentDetailId or a null mClickAction drops the click.
     */
    private val cliclAction: (Int, Long, Int) -> Unit = { viewType, id, position ->
        dataLists.firstOrNull {
            it.id == id
        }?.let { detail ->
            parentDetailId?.let { parentId ->
                mClickAction?.let { onclick ->
                    onclick.invoke(7, parentId, detail.position)
                }
            }
        }
    }


    /**
     * Forwards tile binds as component 5 under parentDetailId and discards the componentId, id and
     * extra object the holder supplied.
     */
    private val ostoreCompentBindListener = object : IOStoreCompentBindListener {
        override fun onBindView(
            view: View,
            componentId: Int,
            position: Int,
            id: Long,
            o: Any?
        ) {
            parentDetailId?.let { parentId ->
                mOstoreBindListener?.let { onBindView ->
                    onBindView.onBindView(view, 5, position, parentId)
                }
            }
        }
    }


    /**
     * Not reached when the list is empty, because getItemCount returns 0 then, so the remainder
     * below never divides by zero.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With three items, row 7 binds item 1 (7 % 3). The holder receives index 1, while the
        // item's position field becomes 7 for click reporting.
        val index = position % dataLists.size
        val data = dataLists.getOrNull(index) ?: return
        //把原来position复制一份存到position
        data.position = position
        (holder as? BaseProductGridViewHolder)?.bindData(
            holder.itemView,
            data,
            index,
            cliclAction = cliclAction,
            ostoreCompentBindListener=ostoreCompentBindListener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: BaseProductGridViewHolder
        // Only type 4 gets the middle tile.
        if (type == 4) {
            //中图
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_middle, parent, false)
            val layoutParams = itemView.layoutParams
            // The size changes apply only when inflation produced RecyclerView.LayoutParams.
            val lp = if (layoutParams is RecyclerView.LayoutParams) layoutParams
            else null
            lp?.run {
                //判断是pad还是手机
                when {
                    // Pad is checked first, so on a pad the grid flag has no effect. The tile is
                    // fixed at 180 by 200 dp and gets rounded corners from the item radius
                    // dimension.
                    parent.context.isPad() -> {
                        this.width = DisplayUtil.dip2px(180f)
                        this.height = DisplayUtil.dip2px(200f)
                        itemView.addOutlineProvider(itemView.context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius))
                    }
                    // Phones keep the inflated width and change only the height: 196 dp without
                    // grid and 200 dp with it.
                    !isHaveGrid -> {
                        this.height =  DisplayUtil.dip2px(196f)
                    }
                    else -> {
                        this.height =  DisplayUtil.dip2px(200f)
                    }
                }

            }
            viewHolder = BaseProductGridViewHolder(itemView,isHaveGrid)
        } else {
            //大图
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_large, parent, false)
            val layoutParams = itemView.layoutParams
            val lp = if (layoutParams is RecyclerView.LayoutParams) layoutParams
            else null
            lp?.run {
                // Large tiles keep their width on every device and get 294 dp without grid or 302
                // dp with it, with no rounded outline.
                if (!isHaveGrid  ) {
                    this.height =  DisplayUtil.dip2px(294f)
                }else{
                    this.height =  DisplayUtil.dip2px(302f)
                }
            }
            viewHolder = BaseProductGridViewHolder(itemView,isHaveGrid)
        }
        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        dataLists: List<ProductLatticeDetail>?,
        parentId: Long?
    ) {
        // Stored even when null, and a null value silences both callbacks.
        parentDetailId = parentId
        this.dataLists.clear()
        // A null or empty list leaves the adapter empty, so getItemCount reports 0.
        if (!dataLists.isNullOrEmpty()) {
            this.dataLists.addAll(dataLists)
        }
        // A full refresh covers the row count jumping between 0, 1 and Int.MAX_VALUE.
        notifyDataSetChanged()
    }
}
