package com.heytap.store.business.component.itemdecration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps of [spacing] px between the columns and rows of a grid of [spanCount] columns. With
 * [includeEdge] the left and right edges get the same gap, with [includeVerticalEdge] the top of
 * the first row and the bottom of the last row do; otherwise those edges get none.
 */
open class OStoreGridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val includeVerticalEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        val lastRow = ((parent.adapter?.itemCount ?: 0) - 1).coerceAtLeast(0) / spanCount
        val row = position / spanCount
        outRect.top = if (row > 0) spacing else if (includeVerticalEdge) spacing else 0
        outRect.bottom = if (row == lastRow && includeVerticalEdge) spacing else 0
    }
}
