/*
 * Binds section-title rows in the same multi-item list. Each row inflates the title layout and
 * shows the item as its text when the item is a String. Any other item leaves the row's text
 * unchanged.
 */
package com.platform.usercenter.vip.ui.mine.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.oplus.member.R

class VipMinePushCategoryTitleHolder : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, QuickViewHolder> {

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: Any?
    ) {
        if (item !is String) return
        holder.setText(R.id.ucvip_portal_item_vip_mine_notification_title, item)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.ucvip_portal_item_vip_mine_notification_title, parent)
}
