package com.heytap.store.homemodule.data

/**
 * A product of a special card (seckill, live, one-and-a-half card, trade-in): picture (url), price,
 * original price or a text instead of the price; for a trade-in card the device it is about and
 * what it sells for (productName, maxSellPrice, subsidy, recycleLink).
 */
class BusinessDetail(
    var url: String = "",
    var price: String = "",
    var originalPrice: String = "",
    var text: String = ""
) {
    var productName: String? = null
    var maxSellPrice: String? = null
    var subsidyPrice: String? = null
    var subsidyText: String? = null
    var prefix: String? = null
    var recycleLink: String? = null
    var currentDevice: Boolean? = null
    var deviceName: String? = null
    var deviceType: String? = null
    var deviceBrand: String? = null
    var deviceModel: String? = null
}
