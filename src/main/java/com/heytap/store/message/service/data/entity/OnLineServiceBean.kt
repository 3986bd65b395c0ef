package com.heytap.store.message.service.data.entity

/**
 * What the customer-service chat opens with: the product card it is about, the cust_medium channel
 * of the link that asked for it, and, for a customer-service link, the source it names.
 */
data class OnLineServiceBean(
    var product: ProductBean? = null,
    var cust_medium: String = ""
) {
    var cust_source: String? = null

    constructor(custSource: String, cust_medium: String) : this(null, cust_medium) {
        cust_source = custSource
    }
}
