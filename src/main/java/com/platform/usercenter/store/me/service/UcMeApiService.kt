/*
 * Retrofit interface for four JSON GET endpoints of the me page, each returning an RxJava
 * Observable of a parsed bean. Only getFloorInfo takes an argument: its code fills the {code} path
 * segment and defaults to FLOOR_CODE_027200, so a call with no argument requests
 * /configs/web/advert/027200.
 */
package com.platform.usercenter.store.me.service

import com.heytap.network.http.ResponseFormat
import com.platform.usercenter.store.me.bean.CarCountResponse
import com.platform.usercenter.store.me.bean.LanternBean
import com.platform.usercenter.store.me.bean.MemberInfoBean
import com.platform.usercenter.store.me.bean.UserInfoDetailBean
import com.platform.usercenter.store.me.constant.MyConstant
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * With Retrofit's RxJava adapter each method only builds the request; nothing is sent until the
 * returned Observable is subscribed.
 */
interface UcMeApiService {
    /**
     *获取个人信息
     */
    @GET("/users/web/member/infoDetail")
    @ResponseFormat(value = "json")
    fun getUserInfoDetail(): Observable<UserInfoDetailBean>

    /**
     *获取会员信息
     */
    @GET("/cn/oapi/adapter/v1/member/base-info")
    @ResponseFormat(value = "json")
    fun getMemberExpDetail(): Observable<MemberInfoBean>

    /**
     *获取购物车数量
     */
    @GET("/orders/web/cart/getCount")
    @ResponseFormat(value = "json")
    fun getCartCount(): Observable<CarCountResponse>


    /**
     * 请求个人中心工具属性配置
     */
    @GET("/configs/web/advert/{code}")
    @ResponseFormat(value = "json")
    fun getFloorInfo(@Path("code") code: String = MyConstant.FLOOR_CODE_027200): Observable<LanternBean>

}
