package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderType

/** 合约机: no request here; the answer tells the page to go on to the contract purchase. */
class ContractDispatcher : BaseDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_CONTRACT

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) = answerDone()
}
