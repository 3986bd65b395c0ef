package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.DisplayUtil

/**
 * The one-product-a-row list of HorOneInRowGoodsViewHolder: the cards stand one under the other
 * with the 4dp gap the grid form of the same module (GridItemDecoration(spanCount, 4f, false))
 * puts between its rows; the first card gets no gap above it.
 */
class HorSingleProductDecoration : RecyclerView.ItemDecoration() {

    private val spacing: Int = DisplayUtil.dip2px(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
