/*
 * Shows notification push settings as a list of a String title row and category rows, routing
 * Strings to the title delegate under type 4 and all other rows to the item delegate under type 5.
 */
package com.platform.usercenter.vip.ui.mine.adapter

import android.content.Context
import com.lfp.lfp_base_recycleview_library.MultiItemTypeAdapter
import com.platform.usercenter.vip.ui.mine.MinePushCategoryListFragment

/**
 * 通知推送
 *
 * @param iUpdatePushSwitch IUpdatePushSwitch
 *
 */
class VipMinePushCategoryAdapter(context: Context, dataList: MutableList<Any>, iUpdatePushSwitch: MinePushCategoryListFragment) : MultiItemTypeAdapter<Any>(context,dataList) {

    /**
     * Both checks return false and the payload is null, so no two rows ever count as the same
     * item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = false
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
    override fun getChangePayload(
        oldList: MutableList<Any>,
        oldItemPosition: Int,
        newList: MutableList<Any>,
        newItemPosition: Int
    ): Any? = null

    /** The title row is a String; every other row is a notification category. */
    override fun getItemViewType(position: Int, list: List<Any>): Int = if (list[position] is String) 4 else 5

    init {
        addItemViewDelegate(4, VipMinePushCategoryTitleHolder())
        // The item delegate gets the fragment and the adapter's data list.
        addItemViewDelegate(5, VipMinePushCategoryItemHolder(iUpdatePushSwitch, getDataList()))
    }
}
