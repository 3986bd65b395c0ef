/*
 * Spaces the items of a horizontal list. The first item gets startSpacing on its left and each
 * later item gets horizontalSpacing there. Only the last item gets endSpacing on its right.
 */
package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearHorizontalItemDecoration(
    private val horizontalSpacing: Int = 0,
    private val startSpacing: Int = 0,
    private val endSpacing: Int = 0,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = 0): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter?: return
        val count = adapter.itemCount
        val position = parent.getChildLayoutPosition(view)
        // With 3 items, positions 0 and 1 get a right offset of 0, and position 2 gets endSpacing.
        outRect.right = if(position >= count - 1) endSpacing else 0
        outRect.left = if(position == 0) startSpacing else horizontalSpacing
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
