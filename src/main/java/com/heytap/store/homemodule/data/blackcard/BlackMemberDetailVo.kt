package com.heytap.store.homemodule.data.blackcard

/**
 * The black-card member details a home module may carry: status 0 not a member, 1 a member,
 * 2 frozen; btnInfo the bottom "open / renew" button with the card's sku and prices.
 */
data class BlackMemberDetailVo(
    var status: Int? = null,
    var btnInfo: BlackCardBtnInfo? = null
)

/** The black card's bottom button: its text, the sku it buys and the prices it shows. */
data class BlackCardBtnInfo(
    var btnText: String? = null,
    var skuId: Long? = null,
    var price: String? = null,
    var originalPrice: String? = null,
    var currencyTag: String? = null
)

/** The answer of blackInfoDetail. */
class BlackMemberDetailResponse(
    var code: Int = 0,
    var errorMessage: String? = null,
    var data: BlackMemberDetailVo? = null
)

/**
 * The answer of the member's vip info: status as in BlackMemberDetailVo, actDetailbenefitCount the
 * gifts the member still holds (a black-card coupon costs cashGiftNum of them).
 */
class BlackCardUserVipInfo(
    var code: Int = 0,
    var msg: String? = null,
    var errorMessage: String? = null,
    var data: BlackCardVipData? = null
)

class BlackCardVipData(
    var status: Int? = null,
    var actDetailbenefitCount: Int = 0
)
