package com.heytap.store.product_support.data

/** A card's member discount (the JSON form of protobuf.VipDiscounts): its label and price. */
data class VipDiscountsVo(
    var label: String? = null,
    var price: String? = null
)
