package com.heytap.store.homemodule.data.coupon

/** The answer of getPurposeCouponsApp: the coupons of one advert code. */
class HomeGetCouponListResponse(
    var code: Int = 0,
    var errorMessage: String? = null,
    var data: List<CouponInfo>? = null
)

/**
 * One coupon as the server sends it. type 1: an amount off (amount), 7: a discount (currencyTag and
 * discountFee); status 1: can be drawn, 2: drawn, 3: none left. memberType names the member level
 * that may draw it; blackCardCoupon: exchanged for cashGiftNum gifts of the black card; drawCondition 2
 * asks before drawing; action is the text of its button.
 */
class CouponInfo(
    var couponActivityId: Long = 0,
    var couponMid: String? = null,
    var type: Int = 0,
    var amount: String? = null,
    var currencyTag: String? = null,
    var discountFee: Double? = null,
    var pricePrefix: String? = null,
    var priceSuffix: String? = null,
    var useCondition: String? = null,
    var useScope: String? = null,
    var memberType: String? = null,
    var action: String? = null,
    var status: Int = 0,
    var drawCondition: Int? = null,
    var blackCardCoupon: Boolean = false,
    var cashGiftNum: Int? = null,
    var credits: Int? = null,
    var link: String? = null,
    var effectUseTime: String? = null
)
