/*
 * Declares the Retrofit POST endpoints of the verification flow. They cover client config auth,
 * the supported country list, country calling codes, captcha HTML, completing verify info and a
 * child account business URL. Paths have no leading slash, so Retrofit resolves them against the
 * client's base URL. Each method returns LiveData wrapping ApiResponse instead of Call, so the
 * Retrofit instance needs a call adapter factory that produces LiveData.
 */
package com.platform.usercenter.sdk.verifysystembasic.api

import androidx.lifecycle.LiveData

import com.platform.usercenter.mcbasic.mvvm.ApiResponse
import com.platform.usercenter.mcbasic.mvvm.CoreResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError
import com.platform.usercenter.sdk.verifysystembasic.data.CountriesInfoResult
import com.platform.usercenter.sdk.verifysystembasic.data.SupportCountriesResult
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyGetCountryBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyGetSupportCountryBean

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface VerifySysBasicApi {

    /**
     * Header map entries are sent as request headers; the response pairs a success payload with a
     * typed ErrorData, and both type arguments are nullable here.
     */
    @POST("api/v2/business/authentication/auth")
    fun queryVerifyClientConfig(
        @HeaderMap headerParams: Map<String?, String?>?,
        @Body response: VerifyConfigBean.Request?
    ): LiveData<ApiResponse<CoreResponseAndError<VerifyConfigBean.Result?, VerifyConfigBean.ErrorData?>?>?>

    /**
     * Takes no per-call headers; only the body is supplied by the caller.
     */
    @POST("country/country-list")
    fun querySupportCountriesList(
        @Body request: VerifyGetSupportCountryBean.Request?
    ): LiveData<ApiResponse<CoreResponse<SupportCountriesResult>>>

    @POST("country/country-calling-codes")
    fun queryCountryInfo(
        @Body request: VerifyGetCountryBean.Request
    ): LiveData<ApiResponse<CoreResponse<CountriesInfoResult>>>

    /**
     * Returns CoreResponse rather than CoreResponseAndError, so no typed error payload is parsed
     * for the captcha request.
     */
    @POST("api/captcha/getCaptchaHtml")
    fun getCaptchaHtml(
        @HeaderMap headerParams: Map<String?, String?>?,
        @Body response: GetCaptchaHtml.Request?
    ): LiveData<ApiResponse<CoreResponse<GetCaptchaHtml.Result?>>>

    /**
     * Unlike the config call, the result and error type arguments here are non-null.
     */
    @POST("api/v2/business/complete-info/auth")
    fun completeVerifyInfo(
        @HeaderMap headerParams: Map<String?, String?>?,
        @Body response: VerifyCompleteBean.Request?
    ): LiveData<ApiResponse<CoreResponseAndError<VerifyCompleteBean.Result, VerifyCompleteBean.ErrorData>>>

    @POST("api/childAccount/get-business-url")
    fun queryChildAccountUrl(
        @Body param: GetBusinessUrlProtocol.GetUrlParam
    ): LiveData<ApiResponse<CoreResponse<GetBusinessUrlProtocol.GetUrlResult>>>


}
