/*
 * Binds trade-in product entries into banner pages. Each page is inflated from one layout, then
 * its name, prices, discount text, labels and image are filled from a TradeInEntity. The
 * card-level TradeInCardBaseEntity given to the constructor is shared by all pages and supplies
 * the subtitle, card code and title reported with every Buy Now click. Each product's own link
 * drives the deep link.
 */
package com.platform.usercenter.vip.ui.home.component.tradeIn

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.oplus.member.R
import com.platform.usercenter.datareport.events.HomePageEvent
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.youth.banner.adapter.BannerAdapter

class TradeInCardAdapter(
    private val tradeInEntity: TradeInCardBaseEntity,
    datas: List<TradeInEntity>
) : BannerAdapter<TradeInEntity, TradeInCardAdapter.BannerViewHolder>(datas) {
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindView(
        holder: BannerViewHolder?,
        entity: TradeInEntity?,
        position: Int,
        realSize: Int
    ) {
        /**
         * A null holder skips binding entirely; a null entity still binds, leaving texts null and
         * the optional views hidden.
         */
        holder?.itemView?.let { itemView ->
            val productName = itemView.findViewById<AppCompatTextView>(R.id.tv_product_name)!!
            val productOriginPrice = itemView.findViewById<AppCompatTextView>(R.id.tv_product_origin_price)!!
            val productDiscountPrice =
                itemView.findViewById<AppCompatTextView>(R.id.tv_product_discount_price)!!
            val productDiscountDes =
                itemView.findViewById<AppCompatTextView>(R.id.tv_product_discount_des)!!
            val imageView = itemView.findViewById<AppCompatImageView>(R.id.iv_product)!!
            val buyNow = itemView.findViewById<AppCompatButton>(R.id.bt_buy_now)!!
            val newText = itemView.findViewById<AppCompatTextView>(R.id.tv_product_new)!!
            val giftText = itemView.findViewById<AppCompatTextView>(R.id.tv_product_gift)!!

            productName.text = entity?.productName
            // origin price, struck through
            if (!entity?.originPrice.isNullOrEmpty()) {
                productOriginPrice.text = entity?.originPrice
                productOriginPrice.visibility = View.VISIBLE
                // Assigning flags replaces all paint flags with strike-through, so anti-aliasing
                // is turned back on just after.
                productOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                productOriginPrice.paint.isAntiAlias = true
            } else {
                // Each optional view is set either visible or gone on every bind, because a
                // recycled page may still show the previous product's state.
                productOriginPrice.visibility = View.GONE
            }
            // price
            if (!entity?.discountPrice.isNullOrEmpty()) {
                // For example, a discountPrice of 199 shows the localized prefix, a space, then
                // 199.
                productDiscountPrice.text =
                        "${itemView.context.getString(R.string.ucvip_portal_from)} ${entity?.discountPrice}"
                productDiscountPrice.visibility = View.VISIBLE
            } else {
                productDiscountPrice.visibility = View.GONE
            }
            // discount des
            productDiscountDes.text =entity?.discountDes
            // new?
            newText.apply {
                if (!entity?.newStr.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = entity?.newStr
                } else {
                    visibility = View.GONE
                }
            }
            // gift?
            giftText.apply {
                if (!entity?.giftStr.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = entity?.giftStr
                } else {
                    visibility = View.GONE
                }
            }
            // separate gift from new label when both are shown
            if (!entity?.newStr.isNullOrEmpty() && !entity?.giftStr.isNullOrEmpty()) {
                // With newStr NEW and giftStr Gift the row reads NEW beside " | Gift"; with only a
                // gift, no separator appears.
                giftText.text = " | ${entity?.giftStr}"
            }
            ImageLoaderUtil.loadImageView(imageView, entity?.imageUrl, 0)
            // The listener is replaced on each bind, so a click always uses this entity's link.
            buyNow.setOnClickListener() {
                DeepLinkUtil.deepLink(itemView.context, entity?.productLinkInfo)
                HomePageEvent.tradeInClick(
                    tradeInEntity.subTitle,
                    tradeInEntity.cardCode,
                    tradeInEntity.title,
                    "Buy Now")
            }

        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val holder = BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ucvip_portal_trade_in_card_item, parent, false)
        )

        return holder
    }

}
