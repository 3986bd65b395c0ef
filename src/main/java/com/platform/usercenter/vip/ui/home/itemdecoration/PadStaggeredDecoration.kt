/*
 * Spaces a three-column grid. The first three positions get no top gap and all later ones get 8dp,
 * and the column is taken from the position modulo 3.
 */
package com.platform.usercenter.vip.ui.home.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.platform.tools.SizeUtils

class PadStaggeredDecoration : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        when (childAdapterPosition) {
            0,
            1,
            2,
            -> {
                outRect.top = 0
            }

            else -> {
                outRect.top = SizeUtils.dp2px(8f)
            }
        }

        // Edge columns get 4dp only on their inner side and the middle column gets 4dp on both
        // sides, so each gap between neighbours totals 8dp. For example, position 4 gives 4 % 3 =
        // 1, the middle column.
        when (childAdapterPosition % 3) {
            0 -> {
                outRect.right = SizeUtils.dp2px(4f)
            }

            1 -> {
                outRect.right = SizeUtils.dp2px(4f)
                outRect.left = SizeUtils.dp2px(4f)
            }

            else -> {
                outRect.left = SizeUtils.dp2px(4f)
            }
        }
    }
}
