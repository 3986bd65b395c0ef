package com.heytap.store.message.service.data.entity

/** What opens an online customer service chat: the product (app) it is for and the customer's medium (entry). */
class OnLineServiceBean(
    var product: String?,
    var cust_medium: String
)
