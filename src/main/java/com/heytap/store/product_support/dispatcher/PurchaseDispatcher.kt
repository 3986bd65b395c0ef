/*
 * Buy-now jobs run the cart call through a fresh ShopCartDispatcher and relabel its answer with
 * this dispatcher's type, so subclasses only change the type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderType

/** 立即购买: the cart call with quickbuy=1, which places the product straight into an order. */
abstract class PurchaseDispatcher : BaseDispatcher() {
    override val type: OrderType get() = OrderType.ORDER_TYPE_BUY

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        val cart = ShopCartDispatcher()
        // quickbuy is set before the caller's hook runs, so that hook may still override it.
        cart.parameterCallback = { map ->
            map["quickbuy"] = "1"
            parameterCallback?.invoke(map)
        }
        cart.resultCallback = { data -> resultCallback?.invoke(data.also { it.type = type }) }
        cart.finallyAction(orderList, orderParams)
    }
}
