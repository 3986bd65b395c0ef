package com.heytap.store.business.component.entity

/** The price lines of a product card: price, market price and the text after the price. */
data class GoodsForm(
    var price: String? = null,
    var marketPrice: String? = null,
    var priceSuffix: String? = null
)
