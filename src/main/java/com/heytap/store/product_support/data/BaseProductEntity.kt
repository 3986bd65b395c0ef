package com.heytap.store.product_support.data

/** An entry of the recommendation feed, as the feed's response callback hands it on. */
open class BaseProductEntity
