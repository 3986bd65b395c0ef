package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The home list's first decoration: the first item is pushed down by scrollyAdditional (the part
 * of the top bar that overlaps the list), which getScrollY(rv, scrollyAdditional) takes off the
 * list's offset again. The black card area list gets the same offset; its first two cards overlap
 * through HomeBlackCardAreaLayout, not through this decoration.
 */
class HomeFragmentDecoration(
    private val scrollyAdditional: Int,
    private val blackCartArea: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = scrollyAdditional
        }
    }
}
