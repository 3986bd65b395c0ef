package com.heytap.store.business.ccp.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.business.ccp.data.OnLineServiceResp
import com.heytap.store.business.ccp.http.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The customer-service request of CCPRepository: which chat channel (ccp page, chat SDK or chat
 * page) serves the link's order, product and source.
 */
interface BaseApiService {
    @ResponseFormat("json")
    @POST("/users/web/onlineService/getCustomerService")
    fun getOnlineCustomer(@Body body: RequestBody): Observable<HttpResult<OnLineServiceResp>>
}
