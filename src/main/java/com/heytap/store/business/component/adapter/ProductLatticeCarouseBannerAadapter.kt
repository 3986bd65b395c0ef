/*
 * Supplies product tiles to a banner through BannerAdapter, over a list fixed at construction.
 * Clicks and bind events from a tile are traced back to that tile's index in the list by id. They
 * are forwarded with the constant codes 7 and 5 and with sourcePosition as the id, not
 * parentDetailId. Nothing is forwarded while parentDetailId is null or while the id matches no
 * item. Types 2 and 4 get the middle tile layout and every other type the large one, each
 * stretched to fill the banner page.
 */
package com.heytap.store.business.component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.banner.adapter.BannerAdapter
import com.heytap.store.business.component.adapter.viewholder.BaseProductGridViewHolder
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.oplus.member.R

/**
 * dataLists is handed to BannerAdapter and is also the list that both callbacks search.
 * sourcePosition is the id reported to listeners, and type selects the layout.
 */
class ProductLatticeCarouseBannerAadapter(
    var type: Int,
    var isHaveGrid: Boolean = true,
    val dataLists: List<ProductLatticeDetail>,
    var parentDetailId: Long? = null,
    var sourcePosition: Int,
    var isFoldWindow: Boolean
) : BannerAdapter<ProductLatticeDetail, RecyclerView.ViewHolder>(dataLists) {

    var mClickAction: ((Int, Long, Int) -> Unit)? = null
    var mOstoreBindListener: IOStoreCompentBindListener? = null
    /**
     * Clicks are reported as (7, sourcePosition, index of the tile in dataLists), and
     * innerPosition is unused. With items A, B and C, a click on B's id reports index 1.
     * parentDetailId only gates the call and its value is not sent.
     */
    private val cliclAction: (Int, Long, Int) -> Unit = { actionType, source, innerPosition ->
        val productLatticeDetail = dataLists.firstOrNull { it.id == source }

        productLatticeDetail?.let { detail ->
            val position = dataLists.indexOf(detail)

            parentDetailId?.let { parentId ->
                mClickAction?.let { onClick ->
                    onClick.invoke(7, sourcePosition.toLong(), position)
                }
            }
        }
    }


    /**
     * Mirrors the click path for binds. The tile is matched by id, and its list index is forwarded
     * as component 5 with sourcePosition, provided parentDetailId and mOstoreBindListener are set.
     */
    private val ostoreCompentBindListener = object : IOStoreCompentBindListener {
        override fun onBindView(
            view: View,
            componentId: Int,
            position: Int,
            source: Long,
            o: Any?
        ) {
            val filter = dataLists.firstOrNull { it.id == source }
            filter?.let {
                val positionInDataList = dataLists.indexOf(it)
                parentDetailId?.let { parentId ->
                    parentId.let { source->
                        mOstoreBindListener?.let { onBindView ->
                            onBindView.onBindView(view, 5, positionInDataList,  sourcePosition.toLong())
                        }
                    }

                }
            }
            parentDetailId?.let { parentId ->
                parentId.let { source->

                }

            }
        }
    }

    /**
     * Hands the holder the position argument rather than realPosition, together with the two
     * wrapping callbacks.
     */
    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        bannerItem: ProductLatticeDetail,
        position:Int,
        realPosition: Int
    ) {
        (holder as? BaseProductGridViewHolder)?.bindData(
            holder.itemView,
            bannerItem,
            position,
            cliclAction = cliclAction,
            ostoreCompentBindListener=ostoreCompentBindListener
        )
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: BaseProductGridViewHolder
        when (type) {
            // Type 2 shares the middle tile with type 4, unlike the list adapter, which gives it
            // the large one.
            2, 4 -> {
                //中图
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_middle, parent, false)
                // Layout params are replaced with RecyclerView.LayoutParams that fill the page.
                // The check below therefore always finds them, and only the pad test decides the
                // rounded outline.
                itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                val layoutParams = itemView.layoutParams
                val lp = if (layoutParams is RecyclerView.LayoutParams) layoutParams
                else null
                if (lp != null) {
                    if (parent.context.isPad()) {
                        itemView.addOutlineProvider(itemView.context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius))
                    }
                }
                holder = BaseProductGridViewHolder(itemView,isHaveGrid,true)
            }
            else -> {
                //大图
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_heytap_business_widget_product_grid_list_item_large, parent, false)
                // The large tile also fills the page, but it uses plain ViewGroup.LayoutParams and
                // gets no outline on any device.
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                holder = BaseProductGridViewHolder(itemView,isHaveGrid,true)
            }
        }
        return holder
    }
}
