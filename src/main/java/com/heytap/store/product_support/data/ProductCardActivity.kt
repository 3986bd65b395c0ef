package com.heytap.store.product_support.data

/** One promotion label of a recommend product card: its text, icon (logo), text colour and weight (level). */
class ProductCardActivity(
    var type: Int = 0,
    var activityInfo: String = "",
    var logo: String? = null,
    var color: String? = null,
    var level: Int = 0
)
