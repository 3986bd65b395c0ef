/*
 * Builds the home-page holder for a horizontally scrolling row of goods shown three at a time. On
 * pads it uses a horizontal linear layout manager with a spacing decoration read from dimension
 * resources, and its adapter forces every item to a fixed pad width at bind time. On phones it
 * uses a 3-span grid with GridItemDecoration instead. The count of 3 is hard-coded in the adapter,
 * the phone grid and the holder, so all of them must change together. In the black card area the
 * root view loses its top margin, gains 10dp of top padding and takes the dark background.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter
import com.heytap.store.homemodule.adapter.decoration.GridItemDecoration
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/**
 * 首页三个商品一行横滑样式
 */
open class HorThreeGoodsViewHolder(
    itemView: View,
    horMultiGoodsAdapter: HorMultiGoodsAdapter,
    layoutManager: RecyclerView.LayoutManager,
    decoration: RecyclerView.ItemDecoration?,
    viewType: Int,
    spanCount: Int,
    tabName: String = "",
    isPad: Boolean = false,
    omsId: String = "",
) : HorMultiGoodsViewHolder(
    itemView,
    horMultiGoodsAdapter,
    layoutManager,
    decoration,
    viewType,
    spanCount,
    tabName,
    isPad,
    omsId,
) {

    /**
     * Because the companion implements HolderCreator, the class name itself can act as the holder
     * factory.
     */
    companion object : HolderCreator {

        /**
         * Returns an anonymous adapter subclass that captures context and homeEnvironment so that
         * item widths can be adjusted per bind.
         */
        private fun createAdapter(
            context: Context,
            viewType: Int,
            spanCount: Int = 3,
            homeEnvironment: HomeEnvironment,
        ) = object : HorMultiGoodsAdapter(
            context,
            viewType,
            3,
            homeEnvironment.isPad,
            homeEnvironment.tabName,
            homeEnvironment.omsId,
            isBlackCardArea = homeEnvironment.isBlackCardArea,
        ) {

            override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, position: Int) {
                // isPad is fixed for the adapter's lifetime, so on a pad every item gets the same
                // width. On a phone the item keeps the width given by its layout and the grid.
                if (homeEnvironment.isPad) {
                    // The width is written into the existing layout params on every bind, before
                    // super binds the data.
                    holder.itemView.layoutParams.width =
                        context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_pad_width)
                }
                super.onBindViewHolder(holder, position)
            }
        }

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int,
        ): BaseRViewHolder<HomeDataBean> {
            // This value is computed on every create call but is used only by the pad decoration,
            // where it is passed for both middle arguments.
            val specifDistance = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(parent.context)
            val decoration = if (homeEnvironment.isPad) {
                LinearHorizontalItemDecoration(
                    parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_product_grid_card_spacing),
                    specifDistance,
                    specifDistance,
                    parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_margin_top_spacing)
                )
            } else {
                GridItemDecoration(3, 4f, false)
            }

            val layoutManager = if (homeEnvironment.isPad) {
                // Orientation and reverseLayout are overridden after the helper returns, so items
                // always run horizontally in normal order whatever the helper configured.
                createProductLinearLayoutManager(parent.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                    reverseLayout = false
                }
            } else {
                createProductGridLayoutManager(parent.context, 3)
            }
            val view = inflateItemView(R.layout.pf_home_hor_multi_good_layout, parent)
            // The margin reset and padding happen only when the root already carries
            // RecyclerView.LayoutParams; the background colour is applied either way.
            if (homeEnvironment.isBlackCardArea) {
                (view.layoutParams as? RecyclerView.LayoutParams)?.let {
                    it.topMargin = 0
                    view.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
                }
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.pf_home_store_black_card_area_bg
                    )
                )
            }
            // The span count of 3 here matches the adapter's fixed 3 and the phone grid's 3.
            return HorThreeGoodsViewHolder(
                view,
                createAdapter(parent.context, viewType, 3, homeEnvironment),
                layoutManager,
                decoration,
                viewType,
                spanCount = 3,
                homeEnvironment.tabName,
                homeEnvironment.isPad,
                homeEnvironment.omsId,
            )
        }
    }

}
