package com.heytap.store.business.component.entity

/** One sku a reserve button covers, with its categories. */
data class OStoreReserveSkuEntity(
    var spuId: String? = null,
    var skuId: String? = null,
    var firstCategory: String? = null,
    var secondCategory: String? = null
)
