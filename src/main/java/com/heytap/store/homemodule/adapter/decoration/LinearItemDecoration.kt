package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a linear list: space between neighbouring items, start and end at the list's edges.
 * Horizontal: the first item gets start on its left, the last end on its right, each other item
 * space on its left. Vertical: every item gets start and end on its sides, each item after the
 * first space above it.
 */
class LinearItemDecoration(
    private val space: Int,
    private val start: Int,
    private val end: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.VERTICAL
        if (vertical) {
            outRect.left = start
            outRect.right = end
            outRect.top = if (position > 0) space else 0
        } else {
            outRect.left = if (position == 0) start else space
            outRect.right = if (position == count - 1) end else 0
        }
    }
}
