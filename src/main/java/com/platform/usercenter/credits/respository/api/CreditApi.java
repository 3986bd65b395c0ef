/*
 * Retrofit interface for the credits API. Each method is a POST that sends its request object as
 * the body. Each answers with LiveData of an ApiResponse around the CreditCoreResponse envelope,
 * so the Retrofit instance needs a LiveData call adapter. The paths have no leading slash and are
 * joined to the base URL, which must end in "/".
 */
package com.platform.usercenter.credits.respository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The credits API (base URL from CreditHostManager).
 */
public interface CreditApi {

    @POST("api/credits/v1/sign/info")
    LiveData<ApiResponse<CreditCoreResponse<CreditSignInBean>>> getSignInfo(@Body GetSignInfoRequest request);

    @POST("api/credits/v1/sign/user-sign")
    LiveData<ApiResponse<CreditCoreResponse<UserSignData>>> userSign(@Body UserSignRequest request);

    @POST("api/credits/v1/sign/rule")
    LiveData<ApiResponse<CreditCoreResponse<String>>> getSignRule(@Body GetSignRuleRequest request);

    @POST("api/credits/v1/flip-dialog")
    LiveData<ApiResponse<CreditCoreResponse<GetFlipDialogData>>> getFlipDialogData(@Body GetFlipDialogRequest request);

    /**
     * date is a time in ms that picks the day.
     */
    @POST("api/credits/v1/sign/daily-info")
    LiveData<ApiResponse<CreditCoreResponse<GetDailySignInfoData>>> getDailySignInfoData(@Body GetDailySignInfoRequest request);

    /**
     * Asks for the node named by nodeId; its data arrives as text.
     */
    @POST("api/credits/v1/config/pull")
    LiveData<ApiResponse<CreditCoreResponse<String>>> getServerConfig(@Body GetServerConfigRequest request);
}
