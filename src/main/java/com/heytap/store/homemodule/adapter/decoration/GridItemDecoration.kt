package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.DisplayUtil

/**
 * Equal gaps of spacingDp between the columns and rows of a grid of spanCount columns; with
 * includeEdge the outer edges get the same gap, otherwise they get none.
 */
class GridItemDecoration(
    private val spanCount: Int,
    spacingDp: Float,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = DisplayUtil.dip2px(spacingDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || spanCount <= 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
