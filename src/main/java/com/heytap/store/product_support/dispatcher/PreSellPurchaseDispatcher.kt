/*
 * Places a pre-sell down payment. finallyAction writes the sku id into the order map and passes it
 * to startDownPay. startDownPay sends the map through the downPay API and reports the outcome to
 * the result callback as a pre-sell response.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.network.RetrofitManager
import com.heytap.store.platform.tools.request
import com.heytap.store.product_support.api.ProductOrderApi
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType
import com.heytap.store.product_support.data.protobuf.OrderCartInsertForm

class PreSellPurchaseDispatcher : BaseDispatcher() {

    /**
     * One response object is created per call and filled in by whichever handler runs.
     */
    private fun startDownPay(map: MutableMap<String, String>) {
        val data = OrderResponseData()
        data.type = OrderType.ORDER_TYPE_PRE_SELL
        RetrofitManager.getApiService(ProductOrderApi::class.java)
            .downPay(map).request(onFail = { throwable: Throwable ->
                resultCallback?.invoke(data.also {
                    it.success = false
                    it.throwable = throwable
                })
            }, onSuccess = { info: OrderCartInsertForm ->
                resultCallback?.invoke(data.also {
                    // Success here only means the call returned; a reply without meta gives an
                    // empty message and code -1, so callers should check the code.
                    it.success = true
                    it.errorMessage = info.meta?.errorMessage ?: ""
                    it.code = info.meta?.code ?: -1
                })
            })
    }

    override fun finallyAction(
        orderList: MutableMap<String, String>,
        orderParams: OrderParamsData
    ) {
        // Overwrites any skuId already present; the caller's map is changed in place.
        orderList["skuId"] = orderParams.skuId
        startDownPay(orderList)
    }
}
