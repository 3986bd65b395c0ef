package com.heytap.store.business.component.entity

/**
 * The trade-in card: the device in hand (name, type, brand, model, whether it is this phone), the
 * product offered with its top resale price and subsidy, the recycle link and where the card is
 * used (recycleUseScene 2: inside a card).
 */
class OStoreChangeNewEntity(
    var headerInfo: OStoreHeaderInfo? = null,
    var maxSellPrice: String? = null,
    var picUrl: String? = null,
    var productName: String? = null,
    var recycleLink: String? = null,
    var currentDevice: Boolean? = null,
    var subsidyPrice: String? = null,
    var recycleUseScene: Int? = null,
    var deviceName: String? = null,
    var deviceType: String? = null,
    var deviceBrand: String? = null,
    var deviceModel: String? = null,
    var prefix: String? = null,
    var subsidyText: String? = null
)
