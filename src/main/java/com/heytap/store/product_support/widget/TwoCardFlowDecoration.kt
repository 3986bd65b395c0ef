package com.heytap.store.product_support.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.platform.tools.DisplayUtil

/**
 * The feed's card spacing: a 4dp gap between neighbouring columns and under each card, and
 * [firstRowPadding] above the cards of the first row (4dp until set).
 */
class TwoCardFlowDecoration @JvmOverloads constructor(private val spanCount: Int = 2) : RecyclerView.ItemDecoration() {

    private val gap = DisplayUtil.dip2px(4f)
    private var firstRowPadding = gap

    fun setFirstRowPadding(padding: Int) {
        firstRowPadding = padding
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanIndex = when (val params = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> if (params.isFullSpan) -1 else params.spanIndex
            is GridLayoutManager.LayoutParams -> params.spanIndex
            else -> 0
        }
        if (spanIndex >= 0 && spanCount > 1) {
            // Each column gives up its share of the gaps, so all cards keep one width.
            outRect.left = spanIndex * gap / spanCount
            outRect.right = gap - (spanIndex + 1) * gap / spanCount
        }
        outRect.top = if (position < spanCount) firstRowPadding else 0
        outRect.bottom = gap
    }
}
