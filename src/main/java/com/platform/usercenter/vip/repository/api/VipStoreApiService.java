/*
 * Retrofit declaration for posting a push registration id, which delivers the server reply as raw
 * text through an RxJava Observable.
 */
package com.platform.usercenter.vip.repository.api;

import com.heytap.network.http.ResponseFormat;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * @desc modnet 与服务端交互API Service
 */
public interface VipStoreApiService {

    /**
     * The caller supplies the accept header and a prebuilt OkHttp RequestBody, so encoding the
     * body is the caller's job.
     */
    @ResponseFormat("json")
    @POST("/send/v2/message/myoppo/push/bind/register/id")
    Observable<String> postPushRegIdV2(@Header("accept") String accept, @Body RequestBody bodyRequest);

}
