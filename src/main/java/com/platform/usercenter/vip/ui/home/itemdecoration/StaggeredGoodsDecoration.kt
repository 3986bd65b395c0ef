/*
 * Offsets goods in a staggered grid. Items in the first row, meaning positions below
 * GOODS_SHELF_SPAN_COUNT, take their top gap from firstRowPadding, which starts at 0, while every
 * later row gets 8dp.
 */
package com.platform.usercenter.vip.ui.home.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil

class StaggeredGoodsDecoration : RecyclerView.ItemDecoration() {
    private val contentPadding by lazy {
        McDisplayUtil.dp2px(McBaseApp.getContext(), 8)
    }

    private var firstRowPadding = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val firstRowPadding = if (holder.layoutPosition < GOODS_SHELF_SPAN_COUNT) {
            this.firstRowPadding
        } else {
            contentPadding
        }
        // Only the first span gets an 8dp right gap, which separates it from the column beside it;
        // other spans get no side offset.
        if (lp.spanIndex == 0) {
            outRect.set(0, firstRowPadding, contentPadding, 0)
        } else {
            outRect.set(0, firstRowPadding, 0, 0)
        }
    }
}
