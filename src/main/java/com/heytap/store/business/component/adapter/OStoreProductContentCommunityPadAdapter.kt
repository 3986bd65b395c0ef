package com.heytap.store.business.component.adapter

import com.heytap.store.business.component.adapter.viewholder.BaseProductGridViewHolder
import com.oplus.member.R

/**
 * The community pad's lattice: a three-column grid of middle cards (handleProductGrid has already
 * flattened every group on a pad), each on the standard card background.
 */
class OStoreProductContentCommunityPadAdapter : OStoreProductGridContentListAdapter() {

    override fun getItemViewType(position: Int): Int {
        return CARD_VIEW_TYPE_SINGLE_MIDDLE
    }

    override fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {
        holder.itemView.setBackgroundResource(R.drawable.pf_heytap_business_widget_card_standard_bg)
    }
}
