/*
 * Hosts a nested RecyclerView that lays out one paging-navigation page as a grid of col columns
 * holding at most col*row items. The init block wires a GridLayoutManager and a single
 * InnerLayoutUpDynamicAdapter, and forwards the adapter's clicks through onItemClickListener.
 * Callers should set isCanScrollViewPager and picInverse before bindData, because bindData reads
 * them to choose the vertical spacing and to configure the adapter.
 */
package com.heytap.store.business.component.adapter.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.business.component.adapter.paging.InnerLayoutUpDynamicAdapter
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.tools.SizeUtils

/**
 * desc : 灯笼动态二级子List
 */
class OStoreLanternDynamicInnerHolder(view: RecyclerView) : OStoreBaseRViewHolder<OStorePagingNavigationData>(view) {

    /**
     * The holder's view must itself be a RecyclerView, which the constructor parameter type
     * enforces.
     */
    private val recyclerView: RecyclerView = itemView as RecyclerView
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(
            context, 1
        )
    }
    private var paddingHorizontal: Int = 0
    private val paddingBottom: Int by lazy {
        context.resources.getDimensionPixelSize(com.oplus.member.R.dimen.pf_heytap_business_widget_navigation_padding_bottom)
    }
    private var maxCount = 0
    private var adapter: InnerLayoutUpDynamicAdapter? = null
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null
    var mData: OStorePagingNavigationData? = null
    var isCanScrollViewPager = false
    var picInverse = false
    var onItemClickListener: ((Int, Int) -> Unit)? = null

    init {
        paddingHorizontal = context.resources.getDimensionPixelSize(
            com.oplus.member.R.dimen.pf_heytap_business_widget_navigation_padding_no_white_horizontal
        )
        recyclerView.layoutManager = layoutManager

        adapter = InnerLayoutUpDynamicAdapter(recyclerView)
        recyclerView.adapter = adapter
        // The lambda reads onItemClickListener on each click, so a listener assigned after
        // construction still receives clicks.
        adapter?.onItemClickListener = { position, item ->
            onItemClickListener?.invoke(position, item)
        }
    }

    override fun bindData(data: OStorePagingNavigationData) {
        // A non-positive column or row count skips the whole bind and leaves the previous data and
        // adapter state in place.
        if (data.col <= 0 || data.row <= 0) return
        super.bindData(data)
        mData = data
        // For example, col 5 and row 2 cap the adapter at 10 items and give the grid 5 spans.
        maxCount = data.col * data.row
        layoutManager.spanCount = data.col
        val type = data.type
        // The previous decoration is removed before a new one is added; otherwise each rebind
        // would stack more spacing.
        lastItemDecoration?.let { recyclerView.removeItemDecoration(it) }
        lastItemDecoration = generateItemDecoration(type, isCanScrollViewPager)
        lastItemDecoration?.let { recyclerView.addItemDecoration(it) }
        adapter?.mData = mData
        adapter?.headerInfo = data.headerInfo
        adapter?.itemSize = data.itemSize
        adapter?.moduleCode = data.moduleCode
        adapter?.statisticTitle = data.statisticTitle
        adapter?.maxCount = maxCount
        adapter?.picInverse = picInverse
        // replaceData runs last, so the adapter already holds every setting above when it receives
        // the new details.
        adapter?.replaceData(data.details, type)
    }

    private fun generateItemDecoration(
        type: OStorePagingNavigation, isCanScrollViewPager: Boolean
    ): RecyclerView.ItemDecoration {
        val top = 0
        val bottom = 0
        val left = 0
        val right = 0
        // The vertical space is 6dp converted to pixels when the pager can scroll and 0 otherwise;
        // all the other edges stay 0.
        val verticalSpace = SizeUtils.dp2px(if (isCanScrollViewPager) 6f else 0f)
        return GridSpaceItemDecoration(
            top, bottom, left, verticalSpace, right, right
        )
    }
}
