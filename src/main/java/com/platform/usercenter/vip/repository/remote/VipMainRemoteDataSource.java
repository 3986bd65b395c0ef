package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.net.params.CheckTokenValidParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

/**
 * Methods returning CoreResponse start a new request per call through BaseApiResponse.
 * getTabListV2 returns the raw ApiResponse instead.
 */
public class VipMainRemoteDataSource {

    private final VipApiService vipApiService;

    @Remote
    public VipMainRemoteDataSource(VipApiService vipApiService) {
        this.vipApiService = vipApiService;
    }

    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<Object>> checkTokenValid(String token) {
        return new BaseApiResponse<Object>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<Object>>> createCall() {
                // The token is wrapped in CheckTokenValidParam inside createCall, so it is read
                // when the call is built.
                return vipApiService.checkTokenValid(new CheckTokenValidParam(token));
            }
        }.asLiveData();
    }


    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<GetDesktopIconList>> getDesktopIconList() {
        return new BaseApiResponse<GetDesktopIconList>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<GetDesktopIconList>>> createCall() {
                return vipApiService.getDesktopIconList(new BaseParam(""));
            }
        }.asLiveData();
    }

    /**
     * Hits the same tab endpoint as getTabList but skips BaseApiResponse, leaving the ApiResponse
     * wrapper to the caller.
     */
    public LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<GetTabResponse>>> getTabListV2(String pkgName) {
        return vipApiService.getTabList(new BaseParam(pkgName));
    }

    /**
     * Unwrapped tab list. pkgName is sent as the BaseParam value.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<GetTabResponse>> getTabList(String pkgName) {
        return new BaseApiResponse<GetTabResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<GetTabResponse>>> createCall() {
                return vipApiService.getTabList(new BaseParam(pkgName));
            }
        }.asLiveData();
    }

}
