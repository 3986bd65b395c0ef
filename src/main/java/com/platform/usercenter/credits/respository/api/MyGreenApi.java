/*
 * Retrofit interface for the whitelist server: one POST whose path joins a base URL ending in "/"
 * and whose envelope's data comes as text.
 */
package com.platform.usercenter.credits.respository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The credits whitelist server (base URL from MyGreenHostManager).
 */
public interface MyGreenApi {

    @POST("api/credits/v1/js-domain/whitelist")
    LiveData<ApiResponse<CreditCoreResponse<String>>> getWhiteList(@Body GetWhitelistRequest request);
}
