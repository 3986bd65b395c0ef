/*
 * Builds the home-page row that shows products two at a time, choosing its layout by device type.
 * The companion's create reads the tablet flag from the HomeEnvironment and picks matching pieces:
 * on a tablet, a horizontal linear list with spacing decoration and fixed-width items; otherwise,
 * a two-column grid. It then inflates the shared multi-goods layout. The layout manager,
 * decoration and adapter are all handed to HorMultiGoodsViewHolder, which does the binding.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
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
import com.oplus.member.R

class HorTwoGoodsViewHolder @JvmOverloads constructor(
    itemView: View, horMultiGoodsAdapter: HorMultiGoodsAdapter,
    layoutManager: RecyclerView.LayoutManager,
    decoration: RecyclerView.ItemDecoration?, viewType: Int,
    spanCount: Int, tabName: String = "", isPad: Boolean = false, omsId: String = ""
) : HorMultiGoodsViewHolder(
    itemView,
    horMultiGoodsAdapter,
    layoutManager,
    decoration,
    viewType,
    spanCount,
    tabName,
    isPad,
    omsId
) {

    /**
     * Implementing HolderCreator lets the class name itself act as the factory for this view type.
     */
    companion object : HolderCreator {

        @SuppressLint("WrongConstant")
        override fun create(
                homeEnvironment: HomeEnvironment, parent: ViewGroup,
                viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // The same distance is passed twice, next to the card spacing and top-margin
            // dimensions.
            val distance = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(parent.context)
            val decoration = if (homeEnvironment.isPad) {
                LinearHorizontalItemDecoration(
                        parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_product_grid_card_spacing),
                        distance,
                        distance,
                        parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_margin_top_spacing)
                )
            } else {
                // The first argument, 2, matches the two-column grid manager built below.
                GridItemDecoration(2, 4f, false)
            }
            // The layout manager must agree with the decoration chosen above: the tablet gets the
            // linear one, the phone the two-span grid.
            val layoutManager = if (homeEnvironment.isPad) {
                createProductLinearLayoutManager(parent.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                    // Items start from the leading edge, so the first product appears first.
                    reverseLayout = false
                }
            } else {
                createProductGridLayoutManager(parent.context, 2)
            }
            // A span count of 2 is given to both the adapter and the holder, so both use the same
            // column count.
            return HorTwoGoodsViewHolder(
                    inflateItemView(R.layout.pf_home_hor_multi_good_layout, parent),
                    createAdapter(
                            parent.context,
                            viewType,
                            2,
                            homeEnvironment.isPad,
                            homeEnvironment.tabName,
                            homeEnvironment.omsId
                    ),
                    layoutManager,
                    decoration, viewType, 2, homeEnvironment.tabName,
                    isPad = homeEnvironment.isPad, omsId = homeEnvironment.omsId
            )
        }

        private fun createAdapter(
                context: Context, viewType: Int,
                spanCount: Int = 3, isPad: Boolean, tabName: String = "", omsId: String = ""
        ): HorMultiGoodsAdapter {
            return object : HorMultiGoodsAdapter(context, viewType, 2,isPad, tabName, omsId){
                /**
                 * On a tablet, each item gets a fixed pixel width before the parent binds it, so
                 * cards have equal size in the horizontal row. In the grid, item width is left
                 * unchanged.
                 */
                override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, position: Int) {
                    if(isPad) {
                        holder.itemView.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_pad_width)
                    }
                    super.onBindViewHolder(holder, position)
                }
            }
        }
    }
}
