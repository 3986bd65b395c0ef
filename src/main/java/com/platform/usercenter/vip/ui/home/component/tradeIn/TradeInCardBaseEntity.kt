/*
 * Mutable holder for one trade-in card; its product list feeds the banner pages, and its title
 * fields are reported on clicks.
 */
package com.platform.usercenter.vip.ui.home.component.tradeIn

class TradeInCardBaseEntity {
    var title: String = ""
    var subTitle: String? = ""
    var tradeInValue: String? = ""
    var tradeInEntityList: ArrayList<TradeInEntity>? = ArrayList()
    var cardCode: String? = ""
    var cardLinkInfo: String? = null
}
