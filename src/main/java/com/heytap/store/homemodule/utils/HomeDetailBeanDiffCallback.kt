/*
 * DiffUtil first asks both sizes. It then pairs old and new rows through areItemsTheSame, and asks
 * areContentsTheSame only for paired rows to decide whether a row is rebound. Both lists are read
 * as given.
 */
package com.heytap.store.homemodule.utils

import androidx.recyclerview.widget.DiffUtil
import com.heytap.store.homemodule.data.HomeDataBean

/** Diff of two home module lists: a module is the same by its id and module type, unchanged when its fields are. */
class HomeDetailBeanDiffCallback(
    private val oldList: List<HomeDataBean>,
    private val newList: List<HomeDataBean>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // A row matches only when id, modelCode and moduleCode are all equal.
        return old.id == new.id && old.modelCode == new.modelCode && old.moduleCode == new.moduleCode
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // The same object counts as unchanged at once. Otherwise each listed field is compared
        // with ==, that is equals; a field not listed here never causes a rebind.
        return old === new || (old.componentCode == new.componentCode && old.title == new.title &&
                old.seq == new.seq && old.listIndex == new.listIndex && old.isPad == new.isPad &&
                old.currentTime == new.currentTime && old.details == new.details &&
                old.headerInfo == new.headerInfo && old.styleInfo == new.styleInfo &&
                old.blackMemberDetailVo == new.blackMemberDetailVo && old.deviceData == new.deviceData &&
                old.extensionObj == new.extensionObj)
    }
}
