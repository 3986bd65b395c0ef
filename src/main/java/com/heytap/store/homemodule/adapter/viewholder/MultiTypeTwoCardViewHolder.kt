package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.widget.MultiBlockCardView
import com.oplus.member.R

/**
 * One card of the two-in-a-row block: by the item's card type a live card (2), a seckill card (3, its
 * countdown from the page's request time) or a product card.
 */
class MultiTypeTwoCardViewHolder(private val cardView: MultiBlockCardView) : RecyclerView.ViewHolder(cardView) {

    private var requestElapsedRealtime = -1L

    fun setRequestElapsedRealtime(requestElapsedRealtime: Long) {
        this.requestElapsedRealtime = requestElapsedRealtime
    }

    fun setContent(data: HomeItemDetail) {
        when (data.cardType) {
            CARD_TYPE_LIVE -> cardView.setLiveContent(data)
            CARD_TYPE_SEC_KILL -> cardView.setSecKillContent(data, requestElapsedRealtime)
            else -> cardView.setData(data)
        }
    }

    /** The listener finds the card's item by the position tag, set at each click. */
    fun setOnclickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener { view ->
            view.setTag(R.id.pf_home_item_pos_key, bindingAdapterPosition)
            listener.onClick(view)
        }
    }

    companion object {
        const val CARD_TYPE_LIVE = 2
        const val CARD_TYPE_SEC_KILL = 3
    }
}
