/*
 * Builds a view holder for a horizontal product strip where each swipe shows one column of goods.
 * The companion's create checks for pad landscape and picks a span count of 3 or 1 from it. It
 * then chooses a decoration and layout manager that match that span, inflates the shared
 * multi-goods layout, and restyles it for the black card area. Finally it passes these parts,
 * together with a new HorMultiGoodsAdapter built with the same span count, to the
 * HorMultiGoodsViewHolder superclass.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.utils.isPadLandScape
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter
import com.heytap.store.homemodule.adapter.decoration.GridItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/**
 * 平板上大屏或者手机上每次滑动是展示一列，内部根据Grid Layout展示商品。
 */
open class HorOneInRowGoodsViewHolder(
    itemView: View,
    horMultiGoodsAdapter: HorMultiGoodsAdapter,
    layoutManager: RecyclerView.LayoutManager,
    decoration: RecyclerView.ItemDecoration?,
    viewType: Int,
    spanCount: Int,
    tabName: String = "",
    isPad: Boolean = false,
    omsId: String = "",
    isBlackCardArea: Boolean = false,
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
    isBlackCardArea,
) {
    /**
     * Because the companion implements HolderCreator, the class name itself can be used wherever a
     * HolderCreator factory is expected.
     */
    companion object : HolderCreator {

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int,
        ): BaseRViewHolder<HomeDataBean> {
            // Read once per create call, so a holder keeps the span it was built with even if the
            // screen later rotates.
            val pad = isPadLandScape()
            // For example, a pad in landscape gets a 3-span grid inside each column, and every
            // other device gets a single product.
            val spanCount = if (pad) {
                3
            } else {
                1
            }

            // The decoration and layout manager are both chosen from spanCount rather than from
            // pad, so the two always agree with each other.
            val decoration = if (spanCount == 1) {
                HorSingleProductDecoration()
            } else {
                GridItemDecoration(spanCount, 4f, false)
            }

            val layoutManager = if (spanCount == 1) {
                createProductLinearLayoutManager(parent.context)
            } else {
                createProductGridLayoutManager(parent.context, spanCount)
            }
            val view = inflateItemView(R.layout.pf_home_hor_multi_good_layout, parent)
            // The black card area gets its own background colour and 10dp of top padding; the
            // padding is applied only when the inflated root is a ConstraintLayout.
            if (homeEnvironment.isBlackCardArea) {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.pf_home_store_black_card_area_bg
                    )
                )
                (view as? ConstraintLayout)?.setPadding(
                    0,
                    DisplayUtil.dip2px(10f),
                    0,
                    0
                )
            }
            // The adapter receives the landscape check result, while the holder receives
            // homeEnvironment.isPad, so the two flags can differ.
            return HorOneInRowGoodsViewHolder(
                view,
                HorMultiGoodsAdapter(
                    parent.context,
                    viewType,
                    spanCount,
                    pad,
                    homeEnvironment.tabName,
                    homeEnvironment.omsId,
                    isBlackCardArea = homeEnvironment.isBlackCardArea,
                ),
                layoutManager,
                decoration,
                viewType,
                spanCount,
                homeEnvironment.tabName,
                homeEnvironment.isPad,
                homeEnvironment.omsId,
                homeEnvironment.isBlackCardArea,
            )
        }
    }

}
