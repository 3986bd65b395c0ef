/*
 * Retrofit declaration of one POST call that sends a DeviceHomeRequest as the body and returns the
 * device home-page data as LiveData wrapped in ApiResponse and CoreResponse.
 */
package com.platform.usercenter.vip.repository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeRequest;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipDeviceApi {

    /**
     * 获取首页接口
     */
    @POST("api/client/v8.38/page-data")
    LiveData<ApiResponse<CoreResponse<DeviceHomeResponseDto>>> getDeviceHome(@Body DeviceHomeRequest query);
}
