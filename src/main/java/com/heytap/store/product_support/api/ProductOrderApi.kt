package com.heytap.store.product_support.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product_support.data.protobuf.OrderCartInsertForm
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The product cards' order calls: add to the cart (or buy at once with quickbuy=1) and pay a pre-sale's deposit. */
interface ProductOrderApi {

    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/orders/v1/cart/v1/insert")
    fun addBuy(@FieldMap map: Map<String, String>): Observable<OrderCartInsertForm>

    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/orders/v1/cart/v1/downPay")
    fun downPay(@FieldMap map: Map<String, String>): Observable<OrderCartInsertForm>
}
