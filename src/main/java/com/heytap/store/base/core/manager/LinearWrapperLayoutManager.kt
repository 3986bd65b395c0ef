package com.heytap.store.base.core.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A linear layout manager that measures the list to wrap its rows (RecyclerView's auto-measure). */
open class LinearWrapperLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun isAutoMeasureEnabled(): Boolean = true
}
