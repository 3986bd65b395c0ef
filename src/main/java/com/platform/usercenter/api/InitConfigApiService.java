package com.platform.usercenter.api;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.protobuf.Switches;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The store server's switch list, read for the member API hosts ("myoppo_api_host").
 */
public interface InitConfigApiService {

    @ResponseFormat("pb")
    @GET("/configs/v1/switches/list?codes=myoppo_api_host")
    Observable<Switches> getAppConfig();
}
