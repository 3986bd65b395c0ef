/*
 * Completes an integral order locally: finallyAction ignores the order map and parameters and
 * passes the callback a success response with code 200 and this dispatcher's type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

open class IntegralDispatcher : BaseDispatcher() {
    override val type: OrderType
        get() = OrderType.ORDER_TYPE_INTEGRAL_ORDER

    override fun finallyAction(
        orderList: MutableMap<String, String>,
        orderParams: OrderParamsData
    ) {
        // If no result callback is set, nothing is reported.
        resultCallback?.invoke(OrderResponseData().also { data ->
            data.success = true
            data.type = type
            data.code = 200
        })
    }
}
