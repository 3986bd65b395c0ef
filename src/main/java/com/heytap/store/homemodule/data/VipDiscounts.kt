package com.heytap.store.homemodule.data

/** The member price of a product card is the product module's VipDiscounts message (label, price). */
typealias VipDiscounts = com.heytap.store.product_support.data.protobuf.VipDiscounts
