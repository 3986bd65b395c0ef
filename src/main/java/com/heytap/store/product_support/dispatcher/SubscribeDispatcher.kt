package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderType

/** 预约/订阅: no request here; the answer, with this dispatcher's type, tells the page which subscription to take. */
open class SubscribeDispatcher : BaseDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_SUBSCRIBE

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) = answerDone()
}
