/*
 * Gives StaggeredGridLayoutManager the same guard as the linear and grid managers: an
 * IndexOutOfBoundsException from a layout pass is logged rather than thrown.
 */
package com.heytap.store.base.widget.recycler

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** A StaggeredGridLayoutManager that drops (and logs) a layout pass RecyclerView finds inconsistent. */
open class CrashCatchStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from layout still
            // propagates to the RecyclerView.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("CrashCatchLayoutManager", "onLayoutChildren: ${e.message}")
        }
    }
}
