/*
 * Gives every item the same fixed offsets whatever its position, with start on the left and end on
 * the right. In a vertical list, two adjacent items therefore sit bottom plus top apart.
 */
package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalLinearItemDecoration(
    private val start: Int = 0,
    private val end: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(start, top, end, bottom)
    }
}
