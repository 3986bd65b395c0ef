/*
 * Item decoration giving every row the same left, right and bottom gap and only the first row a
 * top gap, so neighbouring rows are separated by one gap rather than two.
 */
package com.store.tool.preview.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 设置recycleView 间隔
 */
class SpaceItemDecoration(space: Int) : RecyclerView.ItemDecoration() {
    private val space: Int = space
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        // Add top margin only for the first item
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
    }
}
