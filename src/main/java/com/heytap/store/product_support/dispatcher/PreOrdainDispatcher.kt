/*
 * A subscribe job answered, without a request, as the pre-ordain type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** 预定. */
class PreOrdainDispatcher : SubscribeDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_PRE_ORDAIN
}
