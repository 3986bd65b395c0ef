package com.heytap.store.business.component.itemdecration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a horizontal list: [startSpace] before the first item, [endSpace] after the last, [space] between. */
class OStoreLineaHorizontalItemDecoration(
    private val space: Int,
    private val startSpace: Int,
    private val endSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) startSpace else space
        outRect.right = if (position == last) endSpace else 0
    }
}
