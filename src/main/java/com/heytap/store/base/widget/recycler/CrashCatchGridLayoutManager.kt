/*
 * Runs GridLayoutManager's layout pass inside a catch. An IndexOutOfBoundsException thrown by
 * onLayoutChildren is logged, and that pass ends without rethrowing.
 */
package com.heytap.store.base.widget.recycler

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A GridLayoutManager that drops (and logs) a layout pass RecyclerView finds inconsistent. */
open class CrashCatchGridLayoutManager @JvmOverloads constructor(
    context: Context?,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The tag is the same one the linear and staggered managers use, so all three log
            // under one filter.
            Log.e("CrashCatchLayoutManager", "onLayoutChildren: ${e.message}")
        }
    }
}
