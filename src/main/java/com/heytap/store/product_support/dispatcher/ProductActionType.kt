package com.heytap.store.product_support.dispatcher

/** The kinds of product action button; ProductDispatcherFactory builds one dispatcher for each. */
enum class ProductActionType {
    SHOP_CART, PREORDAIN, PURCHASE, CONTRACT, INTEGRAL, GO_LINK, PRE_SELL
}
