package com.heytap.store.homemodule.data

/**
 * The reservation of a new product (NewProduct.subscribe): its sku, whether the user has reserved
 * (isBooked, SubscribeBean states) and how many have, the button's colour and texts, and what
 * happens after reserving.
 */
class NewProductSubscribe(
    var skuId: String? = null,
    var goodsSpuId: String? = null,
    var isAdvance: Int? = null,
    var isBooked: Int = SubscribeBean.STATE_NOT_BOOKED,
    var bookNum: Long? = null,
    var btnColor: String = "",
    var btnText: String? = null,
    var skuInfoList: List<SubscribeSkuInfo>? = null,
    var subscribeSuccessfulJump: Boolean = false,
    var subscribeSuccessfulJumpLink: String? = null,
    var subscribeSuccessfulRemindText: String? = null,
    var subscribeSuccessfulButtonEnabled: Boolean = false,
    var subscribedJumpLink: String? = null,
    var subscribedButtonText: String? = null,
    var reserveActivityId: String? = null,
    var reserveActivityName: String? = null
)
