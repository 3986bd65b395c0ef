/*
 * Declares the Retrofit endpoints for store components: advert details, nearby shops, scene NPS
 * settings, drawing and listing credit expansion activities, and live subscription. Each call
 * returns an RxJava Observable, so no request is sent until something subscribes. Every response
 * except the live subscription comes wrapped in BaseResponseData.
 */
package com.heytap.store.business.component.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.business.component.data.BaseResponseData
import com.heytap.store.business.component.entity.IntegralExpInfoEntity
import com.heytap.store.business.component.entity.LiveSubscribeResponse
import com.heytap.store.business.component.entity.OStoreAssistCardEntity
import com.heytap.store.business.component.entity.OStoreNearStoreNetInfo
import com.heytap.store.business.component.entity.OStoreNpsNetData

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OStoreComponentApi {
    @ResponseFormat("json")
    @GET("/configs/web/advert/details/{advertId}")
    fun getAdvertDetail(@Path("advertId") advertId: String): Observable<BaseResponseData<List<OStoreAssistCardEntity>>>

    /**
     * Arguments bind by position. The first is sent as lng and the second as lat, whatever their
     * Kotlin names.
     */
    @ResponseFormat("json")
    @GET("/shop-business/shop/components/nearbyShopDetail")
    fun getNearShopDetailList(@Query("lng") skuId: String, @Query("lat") secKillRoundId: String, @Query("province") province: String, @Query("city") city: String): Observable<BaseResponseData<OStoreNearStoreNetInfo>>

    /**
     * The advert path is fixed, so only the scene query changes the result.
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/210021")
    fun getSceneNPSInfo(@Query("scene") scene: Int): Observable<BaseResponseData<List<OStoreNpsNetData>>>

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it as the
     * POST body.
     */
    @ResponseFormat("json")
    @POST("/marketing/creditsExpand/draw")
    @Headers("Accept: application/json, text/plain, */*")
    fun drawIntegralExp(@Body requestBody: RequestBody): Observable<BaseResponseData<Int>>

    /**
     * When ids is null, Retrofit leaves the activityIds parameter out of the URL.
     */
    @ResponseFormat("json")
    @GET("/marketing/creditsExpand/getActivityList")
    @Headers("Accept: application/json, text/plain, */*")
    fun getIntegralExpLists(@Query("activityIds") ids: String?): Observable<BaseResponseData<ArrayList<IntegralExpInfoEntity>>>

    /**
     * streamId is form-encoded into the body under the field name steamId.
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("/live/app/lives/subscribeV1")
    fun liveSubscribe(@Field("steamId") streamId: String): Observable<LiveSubscribeResponse>
}
