/*
 * Declares the Retrofit endpoints for reservations. Each one POSTs a JSON request body built by
 * the caller and returns an RxJava Observable that emits the reply wrapped in BaseResponseData.
 */
package com.heytap.store.business.reserve.api

import com.heytap.store.business.reserve.entity.BaseResponseData
import com.heytap.store.business.reserve.entity.ReserveActionResultInfo
import com.heytap.store.business.reserve.entity.ReserveInfoEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations. Each call asks for JSON through the
 * Accept header, and only the reserve path carries the /cn/oapi prefix.
 */
interface OStoreReserveApi {

    /**
     * 获取预约信息
     */
    @Headers("Accept: application/json")
    @POST("/marketing/reserve/materials/queryReserveMaterialsCountAndStatus")
    fun getReserveInfo(@Body requestData: RequestBody): Observable<BaseResponseData<ReserveInfoEntity>>


    /**
     * 预约activity
     */
    @Headers("Accept: application/json")
    @POST("/cn/oapi/marketing/reserve/materials/reserveMaterials")
    fun reserveActivity(@Body requestData: RequestBody): Observable<BaseResponseData<ReserveActionResultInfo>>
}
