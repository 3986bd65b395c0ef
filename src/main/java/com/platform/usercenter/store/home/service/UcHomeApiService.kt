/*
 * Retrofit endpoints for the home page, each returning an RxJava Observable and marked for JSON
 * responses. Two of them share the advert config path and differ only in the name of the path
 * segment and in the extra data they send.
 */
package com.platform.usercenter.store.home.service

import com.heytap.network.http.ResponseFormat
import com.platform.usercenter.store.home.data.shop.ResponseShop
import com.platform.usercenter.store.home.data.shop.ToolBarInfoVo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface UcHomeApiService {

    @ResponseFormat("json")
    @GET("/cn/oapi/adapter/v1/member/info")
    fun getTopBarInfo(): Observable<ToolBarInfoVo>

    /**
     * 我的头部顶部查询首页swicher数据
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/{omsId}")
    fun getSubItemData(@Header("screen_size") screenSize: String,
                       @Path("omsId") omsId: String): Observable<String>

    /**
     * 获取商店数据
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/{code}")
    fun getShopInfo(
            @Path("code") code: String? = "027101",
            @Query("lng") lng: String?,
            @Query("lat") lat: String?,
            @Query("type") type: String? = "bd09ll",
            @Query("isIosApp") isIosApp: Boolean = false
    ): Observable<ResponseShop>


}
