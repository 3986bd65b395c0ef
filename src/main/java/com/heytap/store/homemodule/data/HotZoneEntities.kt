package com.heytap.store.homemodule.data

/**
 * The parts of a hot-zone picture (HotZoneInfo). Each stands on the picture at xPercent/yPercent
 * of its width/height and is wPercent/hPercent of it in size.
 */
open class HotZoneArea(
    var xPercent: Float = 0f,
    var yPercent: Float = 0f,
    var wPercent: Float = 0f,
    var hPercent: Float = 0f
)

/** A tappable stretch of the picture that opens value (a link). */
class HotZoneLinkEntity(var value: String? = null) : HotZoneArea()

/** A moving picture (gif) laid on the picture. */
class HotZoneGifEntity(var link: String? = null) : HotZoneArea()

/** A carousel of goods pictures laid on the picture. */
class HotZoneRecommendGoodsEntity(var picLink: List<String>? = null) : HotZoneArea()

/** One sku a reservation button reserves. */
class SubscribeSkuInfo(
    var spuId: String? = null,
    var skuId: String? = null,
    var firstCategory: String? = null,
    var secondCategory: String? = null
)

/**
 * A reservation button laid on the picture: isBooked 1 when the user has reserved (bookNum
 * reservations so far, shown when showBookNum is 1), and what happens after reserving.
 */
class HotZoneSubscribeEntity(
    var skuId: String? = null,
    var buttonColor: String? = null,
    var buttonWordColor: String? = null,
    var buttonText: String? = null,
    var isBooked: Int = 0,
    var bookNum: Long = 0,
    var showBookNum: Int = 0,
    var skuInfoList: List<SubscribeSkuInfo>? = null,
    var subscribeSuccessfulJump: Boolean = false,
    var subscribeSuccessfulJumpLink: String? = null,
    var subscribeSuccessfulRemindText: String? = null,
    var subscribeSuccessfulButtonEnabled: Boolean = false,
    var subscribedJumpLink: String? = null,
    var subscribedButtonText: String? = null,
    var reserveActivityId: String? = null,
    var reserveActivityName: String? = null
) : HotZoneArea()
