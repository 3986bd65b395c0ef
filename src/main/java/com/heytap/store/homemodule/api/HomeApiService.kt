/*
 * Declares the home screen's Retrofit endpoints, and each returns an RxJava Observable of its
 * decoded result. Each ResponseFormat annotation tags the reply as json or pb. Several methods
 * share the /configs/web/advert path, either with a fixed code or with one passed in, and differ
 * only in their parameters and result type. getSubItemData and getAdBottomData return String
 * instead of a model type, so their callers must read the body themselves.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.Icons
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailResponse
import com.heytap.store.product_support.data.protobuf.OrderCartInsertForm
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation. With the RxJava adapter, no request is sent until the
 * returned Observable is subscribed, and each new subscription sends the request again.
 */
interface HomeApiService {
    //首页

    @ResponseFormat("json")
    @GET("/configs/web/advert/{code}")
    fun getHomeRecommend(@Path("code") code:String,@Query("eventId") eventId:String): Observable<HomeResponseData>

    //首页主题数据：HomeRecommendThemeData
    @ResponseFormat("json")
    @GET("/configs/web/advert/210002")
    fun getHomeRecommendTheme(): Observable<HomeResponseData>

    /**
     * 访问oms，通过omsId拿到对应的子卡片的数据
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/{omsId}")
    fun getSubItemData(
        @Header("screen_size") screenSize: String,
        @Path("omsId") omsId: String,
        @Query("eventId") eventId: String? = null
    ): Observable<String>

    //加入购物车
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/orders/v1/cart/v1/insert")
    fun addBuy(@FieldMap map: Map<String, String>): Observable<OrderCartInsertForm>
    /**
     * 获取首页悬浮bubble
     */
    @ResponseFormat("json")
    @GET("/configs/web/bubble")
    fun getAdBottomData(@Query("isOpenSubscribeNotice")isOpenSubscribeNotice:Boolean): Observable<String>

    /**
     * Uses the same advert path as getHomeRecommend with code 240017, but sends no eventId query.
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/240017")
    fun getGrayConfig(): Observable<HomeResponseData>

    /**
     * This and getLoginText are the two methods here with no ResponseFormat tag. The caller builds
     * the RequestBody, including its media type.
     */
    @POST("/configs/web/closeBubble")
    fun closeBubble(@Body body: RequestBody): Observable<String>

    /**
     * 获取悬浮窗数据配置
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/{omsId}")
    fun getFloatingAdData(@Path("omsId")code:String): Observable<HomeResponseData>

    /**
     * 获取黑卡会员信息
     */
    @ResponseFormat("json")
    @GET("/users/web/member/blackInfoDetail")
    fun getBlackCardMemberInfo(): Observable<BlackMemberDetailResponse>

    /**
     * 获取卡包和黑卡的聚合入口
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/210010,210011")
    fun getCodeMergeData(): Observable<HomeResponseData>

    /**
     * 首页tools查询详情
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/210011")
    fun getToolBarAdIcon(): Observable<HomeResponseData>

    /**
     * 各个页面登录文本
     */
    @GET("/configs/v1/icons/{code}")
    fun getLoginText(@Path("code")code:String): Observable<Icons>
}
