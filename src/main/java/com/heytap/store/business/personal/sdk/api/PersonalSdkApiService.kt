/*
 * Retrofit endpoints to query, update and reset a user's personalized config. Each operation has
 * two forms: one under /goods-list/web and a community form with the bare /user path. Every call
 * returns an RxJava Observable of a ComResult, and every call is annotated ResponseFormat("json").
 */
package com.heytap.store.business.personal.sdk.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.business.personal.sdk.data.entity.ComResult
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedConfigResp
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PersonalSdkApiService {
    /**
     * The leading slash makes Retrofit resolve the path against the host root of the base URL, so
     * any path segment in the base URL is dropped.
     */
    @ResponseFormat("json")
    @GET("/goods-list/web/user/personalized/config/query")
    fun queryPersonalizedConfig() :Observable<ComResult<PersonalizedConfigResp>>

    /**
     * The body is sent as a raw RequestBody, so the caller builds and encodes it.
     */
    @ResponseFormat("json")
    @POST("/goods-list/web/user/personalized/config/update")
    fun updatePersonalizedConfig(@Body body : RequestBody) :Observable<ComResult<Boolean>>

    @ResponseFormat("json")
    @POST("/goods-list/web/user/personalized/config/reset")
    fun resetPersonalizedConfig() :Observable<ComResult<Boolean>>

    /**
     * Same query as above, without the /goods-list/web prefix. The same pairing holds for the
     * community update and reset calls below.
     */
    @ResponseFormat("json")
    @GET("/user/personalized/config/query")
    fun queryPersonalizedConfigCommunity() :Observable<ComResult<PersonalizedConfigResp>>

    @ResponseFormat("json")
    @POST("/user/personalized/config/update")
    fun updatePersonalizedConfigCommunity(@Body body : RequestBody) :Observable<ComResult<Boolean>>

    @ResponseFormat("json")
    @POST("/user/personalized/config/reset")
    fun resetPersonalizedConfigCommunity() :Observable<ComResult<Boolean>>

}
