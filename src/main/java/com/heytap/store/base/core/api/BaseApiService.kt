/*
 * Retrofit declarations for the store's config and marketing endpoints, each returning an RxJava
 * Observable. Each call carries a ResponseFormat annotation that marks whether its body is parsed
 * as JSON or as protobuf ("pb"). HOST_URL comes from the current UrlConfig environment. One
 * please-stay path serves both a POST that sends a value and a GET that reads the pop-up data.
 */
package com.heytap.store.base.core.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.base.core.protobuf.AppSwitchForm
import com.heytap.store.base.core.protobuf.Icons
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.data.ReleaseStayVo
import com.heytap.store.protobuf.Switches
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.widget.search.data.HotWordResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * APIService
 * API 接口
 *
 */
interface BaseApiService {
   companion object {
      /**
       * This is evaluated once, when the companion is first used, so a later environment change
       * does not update it.
       */
      val HOST_URL: String = UrlConfig.ENV.serverApiHost
   }
   @ResponseFormat("json")
   @GET("/configs/web/newIcons/010006")
   fun getHotWord(@Query("index") index: Int): Observable<HotWordResponse>

   /**
    * The fixed switch codes all come back from one request, and adding a code means editing this
    * query string.
    */
   @ResponseFormat("pb")
   @GET("/configs/v1/switches/list?codes=oppostore_host,oppostore_api_host,oppo_package_sign,oppostore_api_sign_h,Product_Comment,Publish_Comment,community_detail_new,article_preview,live_more_live_list,recommend_rebate_sha")
   fun getAppConfig(): Observable<Switches>

   @ResponseFormat("pb")
   @GET("/configs/v1/appSwitch")
   fun getAppSwitch(): Observable<AppSwitchForm>

   //购物车icon 地址
   @ResponseFormat("pb")
   @GET("/configs/v1/icons/010010")
   fun getCartPageLink(): Observable<Icons>
   //批量获取图标和预约文案
   @ResponseFormat("pb")
   @GET("/configs/v1/icons/010010,010015")
   fun getCartPageLinkAndCalendarDes(): Observable<Icons>

   @ResponseFormat("json")
   @POST("/marketing/web/pleaseStayPopUps")
   fun addPleaseStay(@Query("pleaseStay") pleaseStay: String): Observable<Any>

   /** Whether the page's "please stay" pop-up shows, and its goods (PleaseStayViewModel). */
   @ResponseFormat("json")
   @GET("/marketing/web/pleaseStayPopUps")
   fun getPleaseStayInfo(@QueryMap params: Map<String, String>): Observable<HttpMallResponse<ReleaseStayVo>>
}
