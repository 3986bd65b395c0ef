package com.heytap.store.product.productdetail.data

/** The product's selling terms that the preferential and installment panel shows. */
class GoodsDetailForm(
    var payPeriodInfo: PayPeriodInfo? = null,
    var promotions: Promotions? = null
)

/** The product's installment plan, summed up in [desc]. */
class PayPeriodInfo(var desc: String? = null)

/** The product's promotions and coupons, one line of text each. */
class Promotions(var tags: List<String>? = null)
