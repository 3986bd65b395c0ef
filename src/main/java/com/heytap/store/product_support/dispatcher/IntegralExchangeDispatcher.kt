package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** The points button that exchanges points for the product. */
class IntegralExchangeDispatcher : IntegralDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_INTEGRAL_EXCHANGE
}
