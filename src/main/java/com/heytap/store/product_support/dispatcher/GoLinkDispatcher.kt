/*
 * Ends a go-link action without any request: finallyAction hands the result callback a successful
 * response carrying code 200 and the button type given at construction.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

open class GoLinkDispatcher(val buttonType: Int) : BaseDispatcher() {
    override val type: OrderType
        get() = OrderType.GO_LINK

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        resultCallback?.invoke(OrderResponseData().apply {
            success = true
            type = this@GoLinkDispatcher.type
            code = 200
            // Qualified so the dispatcher's own value is read rather than the response's field of
            // the same name.
            this.buttonType = this@GoLinkDispatcher.buttonType
        })
    }
}
