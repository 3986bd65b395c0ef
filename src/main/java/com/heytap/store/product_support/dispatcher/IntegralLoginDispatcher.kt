package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** The points button shown while signed out: the page signs the user in. */
class IntegralLoginDispatcher : IntegralDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_INTEGRAL_LOGIN
}
