/*
 * A subscribe job answered, without a request, as the arrival-notice order type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/** 到货提醒. */
class ArrivalNoticeDispatcher : SubscribeDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_ARRIVAL_NOTICE
}
