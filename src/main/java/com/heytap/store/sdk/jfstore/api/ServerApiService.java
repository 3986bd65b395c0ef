/*
 * Declares two Retrofit GET endpoints returning RxJava Observables: sign-in info as a raw JSON
 * string, and advert config entries for a path code wrapped in CreditResponse.
 */
package com.heytap.store.sdk.jfstore.api;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.sdk.jfstore.response.ConfigDateBean;
import com.heytap.store.sdk.jfstore.response.CreditResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ServerApiService {

    @ResponseFormat("json")
    @GET("/adapter/credits/query/v3/sign-info")
    Observable<String> getSignInfo();


    @ResponseFormat("json")
    @GET("/configs/web/advert/{code}")
    Observable<CreditResponse<List<ConfigDateBean>>> getConfigForCode(@Path("code") String code);
}
