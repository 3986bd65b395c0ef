/*
 * Adds gaps around items laid out in spanCount rows. The first spanCount items get left gap
 * spaces[4], the others spaces[0], and the last spanCount items get right gap spaces[5].
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MultiScrollItemDecoration(
    var spanCount: Int = 1,
    var spaces: Array<Int> = arrayOf()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With fewer than six entries every offset stays zero.
        if (spaces.size < 6) {
            return
        }
        val position = parent.getChildLayoutPosition(view)
        val adapter = parent.adapter
        val total = adapter?.itemCount ?: Int.MAX_VALUE

        outRect.left = if (position < spanCount) spaces[4] else spaces[0]
        outRect.right = if ((position + spanCount) >= total) spaces[5] else 0

        // spaces[1] is split across rows. With spanCount 2 and 20px, row 0 gets top 0 and bottom
        // 10, and row 1 gets top 10 and bottom 0.
        outRect.top = (position % spanCount) * (spaces[1] / spanCount)
        outRect.bottom = spaces[1] - (((position % spanCount) + 1) * (spaces[1] / spanCount))
    }
}
