package com.heytap.store.product_support.data

/** The product a dispatcher acts on: [id] is what the cart calls take, [skuId] what a pre-sale's deposit takes. */
class OrderParamsData(
    var skuId: String = "",
    var id: String? = null
)
