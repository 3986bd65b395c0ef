/*
 * Sets each grid item's offsets from its adapter position alone. Column and row follow from the
 * position and the span count, and the last row follows from the adapter's item count.
 */
package com.heytap.store.business.component.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing: [left]/[right] on the outer columns, [top] over the first row, [bottom] under the
 * last row, [verticalSpacing] between rows and [horizontalSpacing] (split in two) between columns.
 */
class GridSpaceItemDecoration(
    private val left: Int = 0,
    private val right: Int = 0,
    private val top: Int = 0,
    private val verticalSpacing: Int = 0,
    private val bottom: Int = 0,
    private val horizontalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return
        // Any layout manager other than a grid counts as one column, so every item gets both outer
        // margins.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val count = parent.adapter?.itemCount ?: 0
        // Example: with 3 spans and 7 items, position 4 is column 1 and row 1. lastRow is 6 / 3 =
        // 2, so the item gets horizontalSpacing / 2 on each side and verticalSpacing below.
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (count - 1).coerceAtLeast(0) / spanCount
        outRect.left = if (column == 0) left else horizontalSpacing / 2
        outRect.right = if (column == spanCount - 1) right else horizontalSpacing / 2
        outRect.top = if (row == 0) top else 0
        // In a single-row grid the only row is also the last row, so its items get bottom below
        // them and never verticalSpacing.
        outRect.bottom = if (row == lastRow) bottom else verticalSpacing
    }
}
