/*
 * Forwards DiffUtil list updates to a BaseQuickAdapter, shifting every position by the adapter's
 * header count so that data index 0 maps to the first row after the headers.
 */
package com.platform.usercenter.shop.common.util

import androidx.recyclerview.widget.ListUpdateCallback
import com.chad.library.adapter.base.BaseQuickAdapter

class DiffListUpdateCallback(private val mAdapter: BaseQuickAdapter<*, *>) : ListUpdateCallback {
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        mAdapter.notifyItemRangeChanged(position + mAdapter.headerLayoutCount, count,payload)
    }

    override fun onInserted(position: Int, count: Int) {
        mAdapter.notifyItemRangeInserted(position + mAdapter.headerLayoutCount, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Example: with 2 headers, a move from 0 to 3 notifies rows 2 to 5.
        mAdapter.notifyItemMoved(
            fromPosition + mAdapter.headerLayoutCount,
            toPosition + mAdapter.headerLayoutCount
        )
    }

    override fun onRemoved(position: Int, count: Int) {
        mAdapter.notifyItemRangeRemoved(position + mAdapter.headerLayoutCount, count)
    }
}
