/*
 * Caps the list's measured height when a dimension resource is given: the height spec from the
 * parent is replaced by an AT_MOST spec of that resource's pixel size, so the list wraps its
 * content but never exceeds the cap.
 */
package com.heytap.store.base.core.manager

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.ResourcesUtils

/**
 * Wrapper for linear layout manager that is limited in its' height
 */
class MaxHeightLinearLayoutManager(
    context: Context, orientation: Int,
    @param:DimenRes private val maxHeightRes: Int = -1
) :
    LinearWrapperLayoutManager(context, orientation, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Layout errors are logged instead of crashing the list
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        var hSpec = hSpec
        // -1 is the default and means no cap, so the parent's height spec passes through
        // unchanged.
        if (maxHeightRes != -1) {
            // The parent's mode and size are discarded entirely, even an EXACTLY spec; AT_MOST
            // lets a short list measure smaller than the cap.
            hSpec = View.MeasureSpec.makeMeasureSpec(
                ResourcesUtils.getDimensionPixelOffset(maxHeightRes),
                View.MeasureSpec.AT_MOST
            )
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec)
    }
}
