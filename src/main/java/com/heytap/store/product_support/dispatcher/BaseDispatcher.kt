package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

/**
 * One product action button's job (the factories pick it by the button's type): [finallyAction]
 * carries it out with the request's [orderList] and the product's [orderParams], and answers through
 * [resultCallback]. [parameterCallback] may add to the parameters before a request goes out.
 */
abstract class BaseDispatcher {
    open val type: OrderType? get() = null

    var resultCallback: ((OrderResponseData) -> Unit)? = null

    var parameterCallback: ((MutableMap<String, String>) -> Unit)? = null

    abstract fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData)

    /** Answers a job that needs no request: done, with this dispatcher's type, for the page to go on. */
    protected fun answerDone() {
        resultCallback?.invoke(OrderResponseData().also {
            it.success = true
            it.type = type
            it.code = 200
        })
    }
}
