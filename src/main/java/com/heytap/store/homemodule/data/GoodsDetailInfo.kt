package com.heytap.store.homemodule.data

/** One promotion label of a product card: its type (-1: not shown) and text. */
class GoodsActivityInfo(
    var type: Int = 0,
    var activityInfo: String? = null
)

/**
 * The product behind a home card: sku, prices (marketPrice is the price text shown when set,
 * price/originPrice the numbers, with prefix and suffix), labels (name label, picture label,
 * promotions, extra lines, member price), the recommend reason and the stock state (noStockType 20:
 * sold out, shown as noStockStr), and the recommend ids the reports carry (transparent, section,
 * scene, experiment, strategy, retrieve and log ids, isRecommendation, weight). The need* flags are set by the adapters when a row of cards must
 * reserve room for a kind of label.
 */
class GoodsDetailInfo(
    var skuId: Int? = null,
    var marketPrice: String? = null,
    var price: String? = null,
    var originPrice: String? = null,
    var pricePrefix: String? = null,
    var priceSuffix: String? = null,
    var nameLabel: String? = null,
    var imageLabel: String? = null,
    var thirdTitle: String? = null,
    var heytapInfo: String? = null,
    var recommendReason: String? = null,
    var noStockType: Int? = null,
    var noStockStr: String? = null,
    var activityList: List<GoodsActivityInfo>? = null,
    var extendList: List<String>? = null,
    var vipDiscounts: VipDiscounts? = null
) {
    var transparent: String? = null
    var sectionId: String? = null
    var sceneId: String? = null
    var expId: String? = null
    var strategyId: String? = null
    var retrieveId: String? = null
    var logId: String? = null
    var isRecommendation: Boolean? = null
    var weight: Int? = null
    var needDiscountLayout: Boolean = false
    var needExtendLayout: Boolean = false
    var needHeyTapLayout: Boolean = false
    var needShowVipLayout: Boolean = false

    val isNeedDiscountLayout: Boolean get() = needDiscountLayout
    val isNeedExtendLayout: Boolean get() = needExtendLayout
    val isNeedHeyTapLayout: Boolean get() = needHeyTapLayout
    val isNeedShowVipLayout: Boolean get() = needShowVipLayout
}
