/*
 * Retrofit interface for push endpoints, where each POST call returns LiveData wrapping
 * ApiResponse around CoreResponse, so callers observe the result instead of blocking for it.
 */
package com.platform.usercenter.push.mvvm.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.net.params.CheckTokenValidParam;
import com.platform.usercenter.push.mvvm.entity.TrustedDeviceCodeBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushServiceApi {

    /**
     * 判断token是否过期
     */
    @POST("v1.0/message-center/message/user/lastest-message")
    LiveData<ApiResponse<CoreResponse<Object>>> checkTokenValid(@Body CheckTokenValidParam param);

    /**
     * Sends the request body and delivers the trusted-device code result typed inside the same
     * LiveData wrapper.
     */
    @POST("v5.8/trusted-device/get-trusted-device-code")
    LiveData<ApiResponse<CoreResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>>> getTrustedDeviceCode(@Body TrustedDeviceCodeBean.Request request);

}
