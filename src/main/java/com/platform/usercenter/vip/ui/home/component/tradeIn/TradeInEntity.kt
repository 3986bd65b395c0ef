/*
 * Mutable per-product data bound by TradeInCardAdapter; newStr and giftStr default to null, and
 * the adapter hides either label when it is null or empty.
 */
package com.platform.usercenter.vip.ui.home.component.tradeIn

class TradeInEntity {
    var productName: String? = ""
    var discountDes: String? = ""
    var originPrice: String? = ""
    var discountPrice: String? = ""
    var currencySymbol: String? = ""
    var imageUrl: String? = ""
    var productLinkInfo: String? = null
    var giftStr: String? = null

    var newStr: String? = null
    var labels: ArrayList<String>? = null
}
