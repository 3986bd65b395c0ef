/*
 * Declares the coupon endpoints for the home module. Drawing a coupon is a form POST that carries
 * a constToken header and is decoded as pb, while the VIP card info and the coupon list are json
 * GETs.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.blackcard.BlackCardUserVipInfo
import com.heytap.store.homemodule.data.coupon.HomeGetCouponListResponse
import com.heytap.store.homemodule.data.protobuf.CouponsResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * couponsActivityId is form-encoded as its decimal text; for example, 42L is sent as
 * couponsActivityId=42.
 */
interface HomeCouponApiService {

    /**
     * 获取优惠券接口
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/users/v1/couponsCenter/drawPurposeCoupons")
    fun getCoupon(
        @Header("constToken")token:String,
        @Field("code")code:String,
        @Field("couponsActivityId")couponsActivityId:Long,
        @Field("couponMid")couponMid:String): Observable<CouponsResult>


    /**
     * 获取月卡详情（优惠券）
     */
    @ResponseFormat("json")
    @GET("/vip/member/vipUser/info")
    fun getVipUserInfo(): Observable<BlackCardUserVipInfo>

    /**
     * 获取优惠券列表详情接口
     */
    @ResponseFormat("json")
    @GET("/users/web/couponsCenter/getPurposeCouponsApp")
    fun getCouponList(@Query("code")code:String): Observable<HomeGetCouponListResponse>
}
