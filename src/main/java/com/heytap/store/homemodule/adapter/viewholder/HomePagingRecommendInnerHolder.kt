/*
 * Shows one page of paging-recommend products inside a nested RecyclerView that is itself this
 * holder's item view. bindData reads the column and row counts and picks a linear manager for one
 * column or a grid with that many spans. It then swaps in a freshly computed spacing decoration,
 * copies the header, config, size and statistic fields onto the inner HomeAdapter, and replaces
 * the adapter's list. The inner adapter caps its count at col * row, sizes each cell from the
 * configured item height and reports exposure for each bound cell. Clicks go through
 * onItemClickInvoke, which opens the item's link and then reports the click.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.homemodule.adapter.decoration.VerticalLinearItemDecoration
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomePagingRecommendData
import com.heytap.store.homemodule.data.ItemConfig
import com.heytap.store.homemodule.statistics.clickDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class HomePagingRecommendInnerHolder(
    view: RecyclerView, private val tabName: String, private val omsId: String
) : BaseRViewHolder<HomePagingRecommendData>(view) {

    /**
     * Kept so the next bind can remove the decoration it added; otherwise decorations accumulate
     * and their offsets add up on every rebind.
     */
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * A var because generateItemDecoration sets it to 0 on any grid bind, and it stays 0 for any
     * later single-column bind on this holder.
     */
    private var paddingParentHorizontal =
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_list_content_padding)

    private val paddingHorizontal: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_horizontal)
    }

    private val paddingParentEdge: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_list_content_padding)
    }
    /**
     * Page size col * row, set in bindData; while it is 0 the inner adapter reports no items.
     */
    private var maxCount: Int = 0
    var moduleCode: String = ""
    /**
     * Placeholder until bindData copies the module weight; it is passed to both the click and the
     * exposure reports.
     */
    var weight = -999999

    private val recyclerView: RecyclerView = itemView as RecyclerView

    /**
     * Starts with one span; bindData sets the span to the column count before reusing this
     * manager.
     */
    private val layoutManager: CrashCatchGridLayoutManager by lazy { CrashCatchGridLayoutManager(context, 1) }
    private val linearLayoutManager: CrashCatchLinearLayoutManager by lazy { CrashCatchLinearLayoutManager(context) }
    /**
     * Built on first access in init, so it starts with whatever list the base holder has at
     * construction; bindData later replaces that list.
     */
    private val adapter by lazy {
        HomeAdapter(
            R.layout.pf_home_store_paging_recommend_item,
            data?.details
        )
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClickInvoke(adapter, view, position)
        }
    }

    override fun bindData(data: HomePagingRecommendData) {
        // A missing or non-positive grid returns before anything changes, so the previous data,
        // layout and decoration stay in place.
        if (data.col <= 0 || data.row <= 0) {
            return
        }
        super.bindData(data)
        this.moduleCode = data.moduleCode
        this.weight = data.weight
        maxCount = data.col * data.row

        if (data.col == 1) {
            recyclerView.layoutManager = linearLayoutManager
        } else {
            layoutManager.spanCount = data.col
            recyclerView.layoutManager = layoutManager
        }

        lastItemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        lastItemDecoration = generateItemDecoration(data)
        lastItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
        adapter.headerInfo = data.headerInfo
        adapter.itemConfig = data.itemConfig
        adapter.itemSize = data.itemConfig.itemSize
        adapter.moduleCode = data.moduleCode
        adapter.statisticTitle = data.statisticTitle
        adapter.replaceData(data.details)
    }

    private fun generateItemDecoration(data: HomePagingRecommendData): RecyclerView.ItemDecoration? {
        // Column counts outside 1..5 get no decoration at all.
        if (data.col < 1 || data.col > 5) return null

        val itemWidth = data.itemConfig.itemSize?.x ?: 0
        val screenWidth = DisplayUtil.getScreenWidth(context)
        if (data.col == 1) {
            // Centres the single item; with a 1080 px screen, a 900 px item and 24 px parent
            // padding, space = (1080 - 900 - 48) / 2 = 66 on each side.
            val space = (screenWidth - itemWidth - paddingParentHorizontal * 2) / 2
            return VerticalLinearItemDecoration(space, space, 0, 0)
        } else {
            paddingParentHorizontal = 0
            val verticalPadding = paddingHorizontal

            // Space left between columns after the edges, the side padding and the items, split
            // over col - 1 gaps; for example, screen 1080, edge 24, padding 32 and two 480 px
            // items give (1080 - 48 - 64 - 960) / 1 = 8.
            val horizontalGap =
                (screenWidth - paddingParentEdge * 2 - verticalPadding * 2 - itemWidth * data.col) / (data.col - 1)

            // For two columns the left inset adds a quarter of the gap, so in the example above
            // left = 32 + 8 / 4 - 0 = 34; the same value goes to both side arguments of
            // GridSpaceItemDecoration.
            val left = if (data.col == 2) verticalPadding + horizontalGap / 4 - paddingParentHorizontal else verticalPadding
            val right = if (data.col == 2) horizontalGap / 2 else left

            val bottom = DisplayUtil.dip2px(4f)
            val vertical = DisplayUtil.dip2px(6f)
            val horizontal = DisplayUtil.dip2px(6f)

            return GridSpaceItemDecoration(left, left, 0, vertical, bottom, horizontal)
        }
    }

    private fun jump(detail: HomeItemDetail) {

    }

    private fun statisticOnClicked(detail: HomeItemDetail, position: Int, statisticTitle: String) {
        // Absolute position across pages; col 2, row 3, page 1 and in-page position 4 give 2 * 3 *
        // 1 + 4 = 10.
        val pos = data.col * data.row * data.currPage + position
        clickDataReport(
            context,
            pos,
            tabName,
            statisticTitle,
            detail,
            moduleCode,
            omsId = omsId,
            weightInt = weight
        )
    }

    fun onItemClickInvoke(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // Does nothing unless the clicked item is a HomeItemDetail and the context is an Activity.
        val detail = adapter?.getItem(position) as? HomeItemDetail ?: return
        val activity = context as? Activity ?: return
        // The click is reported from the callback passed to jumpDeepLinkAndReport, using the
        // holder's current statisticTitle.
        activity.jumpDeepLinkAndReport(detail.link) {
            statisticOnClicked(detail, position, data.statisticTitle)
        }
    }

    inner class HomeAdapter(layoutId: Int, list: List<HomeItemDetail>?) :
        BaseRVAdapter<HomeItemDetail, HomePagingRecommendItemHolder>(layoutId, list) {
        var headerInfo: HomeItemHeaderInfo? = null
        var itemConfig: ItemConfig? = null
        var itemSize: Point? = null
        var moduleCode: String = ""
        var statisticTitle: String = ""

        override fun convert(holder: HomePagingRecommendItemHolder, item: HomeItemDetail) {
            // The config must be assigned before bindData, because the item holder's itemConfig
            // setter picks the text colours that bindData then applies.
            holder.headerInfo = headerInfo
            holder.itemConfig = itemConfig
            holder.bindData(item)
            val layoutParam = holder.itemView.layoutParams
            // Height comes from the configured item size and is 0 when none is set; convert
            // reapplies it on every rebind.
            layoutParam.height = (itemSize?.y ?: 0)
            // Runs on every bind, with the cell's adapter position and the outer holder's tab, oms
            // id and weight.
            exposeDataReportForRecommend(
                item,
                holder.itemView,
                holder.adapterPosition,
                tabName,
                statisticTitle,
                moduleCode,
                omsId = omsId,
                weightInt = weight
            )
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HomePagingRecommendItemHolder {
            val itemHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_store_paging_recommend_item, parent, false)
            itemHolder.layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            val layoutParams = itemHolder.layoutParams
            layoutParams.height = (itemSize?.y ?: 0)
            return HomePagingRecommendItemHolder(itemHolder)
        }

        // Shows at most one page (col * row) of the items
        override fun getItemCount(): Int {
            return minOf(maxCount, data.size)
        }
    }
}
