/*
 * Handles the trade-in card view type of a multi-item home adapter: onCreate inflates the trade-in
 * layout into a TradeInViewHolder, onBind hands the card to that holder, and every attach to the
 * window logs an exposure event. A card that is scrolled away and back is therefore reported
 * again.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.platform.usercenter.datareport.events.HomePageEvent
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalTradeInViewBinding
import com.platform.usercenter.vip.ui.home.component.tradeIn.TradeInViewHolder

class TradeInAdapterListener : BaseMultiItemAdapter.OnMultiItem<VipHomeDto.HomeDto, TradeInViewHolder>() {
    companion object {
        private const val TAG: String = "TradeInAdapterListener"
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The cast assumes that this listener only serves items that are TradeInCardDto.
        val dto = adapter?.getItem(holder.absoluteAdapterPosition) as VipHomeDto.TradeInCardDto
        HomePageEvent.tradeInExp(dto.subTitle, dto.cardCode, dto.title)
    }


    override fun onBind(holder: TradeInViewHolder, position: Int, dto: VipHomeDto.HomeDto?) {
        // Any other item type leaves the holder unbound.
        if (dto !is VipHomeDto.TradeInCardDto) {
            return
        }

        holder.onBind(position, dto)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TradeInViewHolder {
        val binding = UcvipPortalTradeInViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return TradeInViewHolder(binding)
    }
}
