/*
 * Remote source for splash poster data. getPosterInfo wraps the poster service call in an
 * anonymous BaseApiResponse and returns its asLiveData stream of CoreResponse<PosterResult>.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

public class VipSplashRemoteDataSource {

    private final VipApiService vipApiService;

    @Remote
    public VipSplashRemoteDataSource(VipApiService vipApiService) {
        this.vipApiService = vipApiService;
    }

    /**
     * The poster type string becomes a BaseParam built inside createCall, so a separate request
     * object is made whenever the wrapper calls createCall.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<PosterResult>> getPosterInfo(String posterType) {
        return new BaseApiResponse<PosterResult>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<PosterResult>>> createCall() {
                return vipApiService.getPosterInfo(new BaseParam(posterType));
            }
        }.asLiveData();
    }
}
