/*
 * Shows a paged navigation block as a grid inside a RecyclerView that serves as the holder's own
 * item view, with rows and columns set by the bound data. The constructor wires a
 * GridLayoutManager and an InnerLayoutUpAdapter once. Each bindData call sizes the grid, swaps the
 * spacing decoration and pushes the data's settings into the adapter before replacing its items.
 * Item clicks go from the adapter to onItemClickListener.
 */
package com.heytap.store.business.component.adapter.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.business.component.adapter.paging.InnerLayoutUpAdapter
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.oplus.member.R

/**
 *  分页导航嵌套推荐单元格
 */
class PagingRecommendInnerHolder(view: RecyclerView) :
    OStoreBaseRViewHolder<OStorePagingNavigationData>(view) {

    /**
     * Read only inside bindData and copied to the adapter there, so it must be set before binding
     * to take effect.
     */
    var picInverse = false
    /**
     * Looked up each time a click arrives, so it can be assigned after the holder is built.
     */
    var onItemClickListener: ((Int, Int) -> Unit)? = null
    private var adapter: InnerLayoutUpAdapter? = null
    /**
     * Overwritten by generateItemDecoration on every bind, so it holds the inset that was used
     * last.
     */
    private var paddingHorizontal: Int
    private val paddingBottom by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_padding_bottom)
    }
    private val recyclerView: RecyclerView
    private var maxCount = 0
    var mData: OStorePagingNavigationData? = null
    /**
     * Kept so the next bind can remove it; without this, each rebind would stack one more set of
     * spacing.
     */
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null
    private val layoutManager by lazy {
        GridLayoutManager(context, 1)
    }

    init {
        recyclerView = itemView as RecyclerView
        paddingHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_padding_no_white_horizontal)
        recyclerView.layoutManager = layoutManager
        adapter = InnerLayoutUpAdapter(recyclerView)
        recyclerView.adapter = adapter
        // The lambda reads the holder's listener at click time instead of capturing it now, so a
        // later assignment still gets the clicks.
        adapter?.onItemClickListener = { data, position ->
            onItemClickListener?.invoke(data, position)
        }
    }

    override fun bindData(data: OStorePagingNavigationData) {
        // A zero or negative size is skipped entirely, which also keeps spanCount from being set
        // below one. GridLayoutManager rejects a span count below one.
        if (data.col <= 0 || data.row <= 0) {
            return
        }
        super.bindData(data)
        mData = data
        // The adapter is given this cap, for example 4 columns and 2 rows give 8.
        maxCount = data.col * data.row
        layoutManager.spanCount = data.col
        val type = data.type
        // The old decoration is removed before a new one is made, so the insets are never applied
        // twice.
        if (lastItemDecoration != null) {
            recyclerView.removeItemDecoration(lastItemDecoration!!)
        }
        lastItemDecoration = generateItemDecoration(type)
        if (lastItemDecoration != null) {
            recyclerView.addItemDecoration(lastItemDecoration!!)
        }
        adapter?.mData = mData
        adapter?.headerInfo = data.headerInfo
        adapter?.itemSize = data.itemSize
        adapter?.moduleCode = data.moduleCode
        adapter?.statisticTitle = data.statisticTitle
        adapter?.maxCount = maxCount
        adapter?.picInverse = picInverse
        // Replacing the items comes last so the adapter already holds the header, size, cap and
        // inversion settings when it redraws.
        adapter?.replaceData(data.details, type)
    }

    /**
     * Both branches build the same spacing with equal left and right insets and a bottom inset.
     * Only the horizontal dimension differs: the picture-up type uses the normal padding and any
     * other type uses the no-white padding.
     */
    private fun generateItemDecoration(type: OStorePagingNavigation): RecyclerView.ItemDecoration {
        return if (OStorePagingNavigation.TYPE_PIC_UP == type) {
            paddingHorizontal =
                context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_padding_horizontal)
            GridSpaceItemDecoration(
                paddingHorizontal,
                paddingHorizontal,
                0,
                paddingBottom,
                0,
                0
            )
        } else {
            paddingHorizontal =
                context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_navigation_padding_no_white_horizontal)
            GridSpaceItemDecoration(
                paddingHorizontal,
                paddingHorizontal,
                0,
                paddingBottom,
                0,
                0
            )
        }
    }
}
