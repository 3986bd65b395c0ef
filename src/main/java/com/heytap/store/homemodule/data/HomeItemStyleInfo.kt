package com.heytap.store.homemodule.data

/**
 * How a home module shows: background colour and picture, the grid of entries (per line, lines,
 * at most), the styles of the various cards (banner height, card, coupon, grid, lantern, live card,
 * information) and, for goods, which texts and labels show (showPrice 1, reservedBorder 1: a
 * framed module; goodsLabelSwitch/goodsPrefix: the label kinds the recommend request asks for).
 */
open class HomeItemStyleInfo {
    var backgroundColor: String = ""
    var backgroundPic: String = ""
    var bannerHeight: Int? = null
    var cardType: Int? = null
    var couponsStyle: Int? = null
    var fieldMaxNum: Int = 0
    var fieldNumPerLine: Int = 0
    var fieldShowLine: Int = 0
    var goodsBannerStyle: Int = 0
    var goodsLabelSwitch: List<Int>? = null
    var goodsNameType: Int? = null
    var goodsPicType: Int? = null
    var goodsPrefix: List<Int>? = null
    var goodsShowLine: Int? = null
    var gridStyle: Int? = null
    var informationStyle: Int? = null
    var isTopMargin: Int? = null
    var lanternStyle: Int = 0
    var liveCardStyle: Int = 0
    var mediaPicShowLine: Int? = null
    var picSize: Int = 0
    var recycleUseScene: Int? = null
    var reservedBorder: Int? = null
    var showDiscounts: Boolean? = null
    var showGoodsSlogan: Boolean? = null
    var showPrice: Int? = null
    var titleShowStyleNumber: Int? = null
}
