package com.platform.usercenter.shop.service

import com.heytap.network.http.ResponseFormat
import com.platform.usercenter.shop.bean.CarCountResponse
import io.reactivex.Observable
import retrofit2.http.GET

/** The store web tab's API: the cart badge count (the same request as UcMeApiService.getCartCount). */
interface StoreWebApi {

    @GET("/orders/web/cart/getCount")
    @ResponseFormat(value = "json")
    fun getCartCount(): Observable<CarCountResponse>
}
