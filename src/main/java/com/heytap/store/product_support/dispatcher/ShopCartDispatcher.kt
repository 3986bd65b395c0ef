/*
 * Adds an item to the shopping cart. finallyAction puts the id and a quickbuy flag of "0" into the
 * shared parameter map and hands the map to parameterCallback, so anything the callback writes
 * into the map is sent too. The map is then posted through addBuy. A single OrderResponseData
 * tagged ORDER_TYPE_ADD_CART reaches resultCallback on either path.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.network.RetrofitManager
import com.heytap.store.platform.tools.request
import com.heytap.store.product_support.api.ProductOrderApi
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

/**
 * 加入购物车
 */
class ShopCartDispatcher : BaseDispatcher() {

    private fun addToShopCart(map: MutableMap<String, String>) {
        val data = OrderResponseData()
        data.type = OrderType.ORDER_TYPE_ADD_CART
        parameterCallback?.invoke(map)
        RetrofitManager.getApiService(ProductOrderApi::class.java)
            .addBuy(map)
            .request(
                null,
                onFail = { throwable ->
                    resultCallback?.invoke(data.apply {
                        success = false
                        this.throwable = throwable
                    })
                },
                onSuccess = { data1 ->
                    resultCallback?.invoke(data.apply {
                        success = true
                        // A response with no meta still counts as success here, with code -1 and
                        // an empty message.
                        errorMessage = data1.meta?.errorMessage ?: ""
                        code = data1.meta?.code ?: -1
                        cartId = data1.cartId ?: ""
                        cartDraftMark = data1.cartDraftMark ?: ""
                    })
                }
            )
    }

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        // A null id is sent as an empty string instead of being left out.
        orderList["id"] = orderParams.id ?: ""
        orderList["quickbuy"] = "0"
        addToShopCart(orderList)
    }
}
