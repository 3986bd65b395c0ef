/*
 * Sets per-item offsets for either a two-column vertical grid or a single horizontal row, and
 * picks the mode by whether a LinearLayoutManager scrolls vertically. In vertical mode, even
 * positions form the left column and take start on the outer side. Odd positions take end. Each
 * column takes half of horizontalSpacing on the inner side. The first two items get top, the last
 * row gets bottom, and other rows get verticalSpacing. In horizontal mode, every item gets top and
 * bottom, and only the first and last items get start and end. Edge detection depends on total
 * matching the adapter's item count.
 */
package com.heytap.store.business.component.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * 网格间距处理
 */
class GridSpaceItemDecorationLeft
/**
 * 构造方法
 *
 * @param total             总数
 * @param start             左侧间距
 * @param end               右侧间距
 * @param top               顶部间距
 * @param bottom            底部间距
 * @param horizontalSpacing 水平间距
 * @param verticalSpacing   垂直间距
 */
    (
        private val total: Int = 0,
        private val start: Int = 0,
        private val end: Int = 0,
        private val top: Int = 0,
        private val bottom: Int = 0,
        private val horizontalSpacing: Int = 0,
        private val verticalSpacing: Int = 0
    ) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildLayoutPosition(view)
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        // A missing layout manager, or one that is not a LinearLayoutManager, falls through to the
        // horizontal branch.
        if (layoutManager?.canScrollVertically() == true) {
            //纵向布局
            //第1、2个,设置顶部间距为上侧间距
            if (position == 0 || position == 1) {
                // Positions 0 and 1 form the first row of the two-column grid.
                outRect.top = top
            } else {
                outRect.top = 0
            }
            //偶数位
            if (position % 2 == 0) {
                // Even positions form the left column.
                outRect.left = start
                //间距
                outRect.right = horizontalSpacing
                    .div(2)
            } else {
                outRect.left = horizontalSpacing
                    .div(2)
                outRect.right = end
            }
            //行
            val row: Int = ceil(
                total
                    .toDouble()
                    .div(2)
            )
                .toInt()
            // This gives a 1-based row number. For example, with total 5 there are ceil(2.5) = 3
            // rows, and position 4 gives (4 + 2) / 2 = 3, so it is in the last row.
            val row1: Int = (position + 2)
                .div(2)
            //最后一行
            if (total > 0 && row1 == row) {
                //设置间距
                outRect.bottom = bottom
            } else {
                // With total 0, no item counts as being in the last row, so every item gets
                // verticalSpacing.
                outRect.bottom = verticalSpacing
            }
        } else {
            //横向布局
            //设置顶部间距
            outRect.top = top

            //第一个位置,设置左侧间距为start px
            if (position == 0) {
                // The first item takes start on its outer side.
                outRect.left = start
                //间距
                outRect.right = horizontalSpacing
                    .div(2)
            } else if (position == total - 1) {
                //最后一个位置
                outRect.left = horizontalSpacing
                    .div(2)
                // The last item, found through total, takes end.
                outRect.right = end
            } else {
                //设置左右间距
                outRect.left = horizontalSpacing
                    .div(2)
                // Integer division truncates the spacing: horizontalSpacing 5 gives 2 on each
                // side, so the gap between items is 4.
                outRect.right = horizontalSpacing
                    .div(2)
            }
            //设置底部间距
            outRect.bottom = bottom
        }
    }
}
