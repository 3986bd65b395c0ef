/*
 * Pad variant of the product grid list. Every item reports the single view type 4. Before binding,
 * each card gets the standard card background and a fixed pixel width taken from a dimension
 * resource.
 */
package com.heytap.store.business.component.adapter

import com.heytap.store.business.component.adapter.viewholder.BaseProductGridViewHolder
import com.oplus.member.R

class OStoreProductContentListPadAdapter : OStoreProductGridContentListAdapter() {
    override fun getItemViewType(position: Int): Int {
        return 4
    }

    override fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {
        holder.itemView.setBackgroundResource(R.drawable.pf_heytap_business_widget_card_standard_bg)
        val layoutLp = holder.itemView.layoutParams
        layoutLp.width = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_grid_item_pad_width)
    }
}
