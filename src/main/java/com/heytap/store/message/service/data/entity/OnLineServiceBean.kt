package com.heytap.store.message.service.data.entity

/**
 * What the customer-service chat opens with: the product (or store) it is about and the
 * cust_medium channel of the link that asked for it.
 */
data class OnLineServiceBean(
    var product: String? = null,
    var cust_medium: String = ""
)
