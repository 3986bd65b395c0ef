/*
 * Remote source for device home data. getDeviceHome wraps the VipDeviceApi call in a
 * BaseApiResponse whose createCall returns that call's LiveData, and hands back the asLiveData
 * stream of CoreResponse values.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeRequest;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;
import com.platform.usercenter.vip.repository.api.VipDeviceApi;

public class VipDeviceRemoteDataSource {

    private final VipDeviceApi deviceApi;

    @Remote
    public VipDeviceRemoteDataSource(VipDeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<DeviceHomeResponseDto>> getDeviceHome(DeviceHomeRequest request) {
        // A new anonymous BaseApiResponse is built on each invocation, bound to the request object
        // passed in.
        return new BaseApiResponse<DeviceHomeResponseDto>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<DeviceHomeResponseDto>>> createCall() {
                return deviceApi.getDeviceHome(request);
            }
        }.asLiveData();
    }
}
