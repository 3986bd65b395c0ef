/*
 * Declares the Retrofit endpoints used by the store web module, each returning an RxJava
 * Observable. Most have fixed paths: member info, a customer service token, share data looked up
 * by code, a credit push after sharing, and a versioned list of front interfaces. The last two
 * leave the full URL, headers and query fields to the caller.
 */
package com.oppo.store.web.api;

import com.heytap.network.http.ResponseFormat;
import com.oppo.store.web.bean.PreInterfaceResult;
import com.oppo.store.web.protobuf.Operation;
import com.oppo.store.web.protobuf.Shares;
import com.oppo.store.web.protobuf.UserInfo;
import com.oppo.store.web.protobuf.UserToken;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WebApiService {

    /**
     * 获取开放平台的头像信息
     */
    @GET("/users/vi/member/info")
    Observable<UserInfo> getOpenAvatar();

    /**
     * 获取在线客服快速登录的Token
     */
    @GET("/orders/v1/zhichi/getUserToken")
    Observable<UserToken> getOnLineServiceData();

    /**
     * 根据 share code 获取对应商品的分享信息
     *
     * @param uri share code
     * @return 分享信息
     */
    @ResponseFormat("pb")
    @GET("/goods/v1/share")
    Observable<Shares> getShareInfo(@Query("code") String uri);

    /**
     * 分享商品推送积分
     */
    @GET("/users/vi/creditsTask/pushTask?marking=daily_sharegoods")
    Observable<Operation> pushShareResult();

    /**
     * The JSON format is requested explicitly here, while getShareInfo asks for pb; the caller's
     * version string becomes the version query parameter.
     */
    @ResponseFormat("json")
    @GET("/fuxi/front/interface/v1/getFrontInterfaces")
    Observable<PreInterfaceResult> getPreInterfaces(@Query("version") String version);

    @GET
    Observable<String> webGetPreInterface(@Url String path, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> fields);

    @POST
    Observable<String> webPostPreInterface(@Url String path, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> fields);
}
