package com.oppo.store.webview.api

import com.oppo.store.protobuf.WechatCodeForm
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The web container's poster API: the mini-program QR code of a shared poster. */
interface WebApi {
    @GET("/goods/v1/share/wechatCode")
    fun getPosterQrCode(@Query("deviceId") deviceId: String, @Query("appId") appId: String): Observable<WechatCodeForm>
}
