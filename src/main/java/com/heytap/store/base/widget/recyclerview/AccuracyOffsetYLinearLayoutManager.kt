package com.heytap.store.base.widget.recyclerview

import android.content.Context
import android.util.SparseIntArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that knows how far its list has scrolled, in pixels, even with
 * rows of different heights: it keeps the height of every row it has laid out.
 */
open class AccuracyOffsetYLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val heights = SparseIntArray()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            heights.put(getPosition(child), child.height)
        }
    }

    /** The scroll offset: the heights of the rows above the first visible one, less how far it is scrolled off. */
    fun getMoreAccuracyScrollYOffset(): Int {
        val first = findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) {
            return 0
        }
        val firstView = findViewByPosition(first) ?: return 0
        var offset = 0
        for (position in 0 until first) {
            offset += heights.get(position)
        }
        return offset - getDecoratedTop(firstView)
    }
}
