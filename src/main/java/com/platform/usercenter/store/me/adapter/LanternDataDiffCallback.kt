/*
 * Tells DiffUtil how two lists of LanternData differ. Items match by id, and a matched item counts
 * as unchanged only when the whole objects are equal. Both lists are read by index while the diff
 * is calculated.
 */
package com.platform.usercenter.store.me.adapter

import androidx.recyclerview.widget.DiffUtil
import com.platform.usercenter.store.me.bean.LanternData

class LanternDataDiffCallback(
        private val oldList: MutableList<LanternData>,
        private val newList: MutableList<LanternData>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two entries with the same id are the same item, even when other fields differ.
        return (oldList[oldItemPosition].id) == (newList[newItemPosition].id)
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * 这个方法仅仅是在[areItemsTheSame]返回true时，才调用，说明有数据更新
     * 可选实现
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * 这个方法，areItemsTheSame方法返回true，areContentsTheSame方法返回false才调用
     * 可选实现
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // This keeps DiffUtil's default of null, so a changed item gets a full rebind instead of a
        // partial update.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
