/*
 * Binds a trade-in card from the home feed. onBind copies the card DTO's header fields and each
 * content item into a TradeInCardBaseEntity, formatting both prices with the item's currency
 * symbol and copying its label codes. It then fills the header text views and passes the entity
 * list to initBanner. initBanner first lets setLabels write localized "new" and "gift" strings
 * onto each entity, then installs a TradeInCardAdapter on the banner. The background image is
 * picked from two URLs by the display-mode check, and the link text opens the card's deep link and
 * reports a click.
 */
package com.platform.usercenter.vip.ui.home.component.tradeIn

import com.oplus.member.R
import com.platform.usercenter.datareport.events.HomePageEvent
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalTradeInViewBinding
import com.platform.usercenter.vip.ui.home.holder.BaseQuickViewHolder
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.PriceUtils

class TradeInViewHolder(val binding: UcvipPortalTradeInViewBinding) :
    BaseQuickViewHolder<VipHomeDto.TradeInCardDto>(binding) {
    private fun initBanner(entity: TradeInCardBaseEntity, list: ArrayList<TradeInEntity>?) {
        // A null or empty list returns before setAdapter, so the banner keeps whatever adapter an
        // earlier bind gave it.
        if (list.isNullOrEmpty()) {
            return
        }
        // Label strings are written onto the entities before the list is handed to the adapter.
        setLabels(list)
        //设置banner适配器
        binding.banner.apply {
            // The indicator is attached only on the first bind; later binds attach a new adapter
            // for the current card.
            if (adapter == null) {
                setAdapter(TradeInCardAdapter(entity, list))
                setIndicator(binding.indicator, false)
            } else {
                setAdapter(TradeInCardAdapter(entity, list))
            }
        }
    }

    /**
     * An entity whose labels hold both codes gets both newStr and giftStr. Codes matching neither
     * type are ignored, and entities with null or empty labels are skipped.
     */
    private fun setLabels(list: ArrayList<TradeInEntity>?) {
        list?.forEach { tradeInEntity ->
            if (tradeInEntity.labels == null || tradeInEntity.labels!!.isEmpty()) {
                return@forEach
            }
            tradeInEntity.labels?.forEach {
                if (it == Label.NEW.type) {
                    tradeInEntity.newStr = context.getString(R.string.ucvip_portal_new)
                } else if (it == Label.GIFT.type) {
                    tradeInEntity.giftStr = context.getString(R.string.ucvip_portal_gift)
                }
            }
        }
    }

    override fun onBind(position: Int, item: VipHomeDto.TradeInCardDto) {
        // A fresh entity is built on every bind, so no entity data carries over from a recycled
        // item.
        val entity = TradeInCardBaseEntity()
        entity.title = item.title
        entity.subTitle = item.subTitle
        entity.tradeInValue = item.tradeInValueTitle
        entity.cardLinkInfo = item.btnText
        entity.cardCode = item.cardCode
        item.contents?.forEach { tradeInCardContentDto ->
            entity.tradeInEntityList?.add(TradeInEntity().apply {
                productName = tradeInCardContentDto.title
                discountDes = tradeInCardContentDto.subTitle
                // Both prices go through the same formatter with the item's currencySymbol; the
                // raw symbol is also kept on its own in currencySymbol.
                originPrice = PriceUtils.formatCurrencySymbolAndPrice(
                    tradeInCardContentDto.currencySymbol, tradeInCardContentDto.originPrice
                )
                discountPrice = PriceUtils.formatCurrencySymbolAndPrice(
                    tradeInCardContentDto.currencySymbol, tradeInCardContentDto.discountPrice
                )
                currencySymbol = tradeInCardContentDto.currencySymbol
                imageUrl = tradeInCardContentDto.imageUrl
                productLinkInfo = tradeInCardContentDto.linkInfo
                // Labels are copied one by one into a new list, so later changes to the entity's
                // labels leave the DTO untouched.
                labels = ArrayList()
                tradeInCardContentDto.labels.forEach {
                    labels?.add(it)
                }
            })
        }
        binding.tvTradeInTitle.setTitle(entity.title, null)
        binding.tvTradeInOldPhone.text = entity.subTitle
        binding.tvTradeInSubtitle.text = entity.tradeInValue
        binding.tvTradeInLink.text = entity.cardLinkInfo
        if ((entity.tradeInEntityList?.size ?: 0) > 0 && entity.tradeInEntityList != null) {
            initBanner(entity, entity.tradeInEntityList)
        }
        // bgImgUrl is used when getDarkLightStatus returns true, and darkBgImgUrl otherwise. An
        // empty URL skips loading and leaves ivBg as it was.
        if (McDisplayUtil.getDarkLightStatus(context)) {
            if (item.bgImgUrl.isNotEmpty()) {
                ImageLoaderUtil.loadImageView(binding.ivBg, item.bgImgUrl, 0)
            }
        } else {
            if (item.darkBgImgUrl.isNotEmpty()) {
                ImageLoaderUtil.loadImageView(binding.ivBg, item.darkBgImgUrl, 0)
            }
        }

        // The listener is replaced on each bind and captures this bind's item and entity, so a
        // click reports the values of the card now shown.
        binding.tvTradeInLink.setOnClickListener {
            DeepLinkUtil.deepLink(context, item.linkInfo)
            HomePageEvent.tradeInClick(
                entity.subTitle,
                item.cardCode,
                entity.title,
                entity.cardLinkInfo
            )
        }
    }
}
