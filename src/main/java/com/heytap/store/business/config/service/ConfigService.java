/*
 * Declares the Retrofit endpoints that fetch remote configuration as Rx observables. One endpoint
 * sends a single channel and scenario as query parameters, and the other posts a request body for
 * several at once.
 */
package com.heytap.store.business.config.service;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.business.config.bean.ConfigResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConfigService {
    /**
     * Copied once when the interface is initialised, so a later change to the environment's host
     * field does not reach this constant.
     */
    String HOST_URL = UrlConfig.ENV.serverApiHost;

    @ResponseFormat("json")
    @GET("/fuxi/config/v1/queryConfigCenterValuesV2")
    Observable<ConfigResponse> getRemoteConfig(@Query(value = "channel") String channel,
                                               @Query(value = "scenario") String scenario);


    @ResponseFormat("json")
    @POST("/fuxi/config/v1/queryConfigCenterValuesV3")
    Observable<ConfigResponse> getRemoteMultiConfig(@Body RequestBody requestBody);

}
