/*
 * Declares one endpoint that subscribes to a product SKU, posting form fields and decoding the
 * reply as a pb Operation.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both fields are sent as plain strings. Retrofit rejects a FormUrlEncoded method that has no
 * Field parameter.
 */
interface HomeTempProductDetailApi{

    /***
     * 详情页订阅
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/goods/v1/subscribes/goodsSubscribe")
    fun getGoodsSubscribe(@Field("skuId") skuId: String, @Field("type") type: String):Observable<Operation>
}
