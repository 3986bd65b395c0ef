/*
 * Remote layer over VipApiService for the Mine screen. Both methods wrap a service call in an
 * anonymous BaseApiResponse, forward the caller's parameter object unchanged and return the
 * asLiveData stream of CoreResponse values.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

public class VipMineRemoteDataSource {

    /**
     * Injected service that both methods delegate to.
     */
    private final VipApiService vipApiService;

    @Remote
    public VipMineRemoteDataSource(VipApiService vipApiService) {
        this.vipApiService = vipApiService;
    }

    /**
     * Same method name and return type as in VipHomeRemoteDataSource, but it calls the Mine float
     * guide endpoint, getMineDynamicFloatGuideData.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeFloatPopEntity>> getDynamicFloatGuideData(PopInfoParam param) {
        return new BaseApiResponse<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeFloatPopEntity>>> createCall() {
                return vipApiService.getMineDynamicFloatGuideData(param);
            }
        }.asLiveData();
    }

    /**
     * A new BaseApiResponse is created for each call, bound to that call's param.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<MineServiceDto>> getMineListData(MineServiceParam param) {
        return new BaseApiResponse<MineServiceDto>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<MineServiceDto>>> createCall() {
                return vipApiService.getMineListData(param);
            }
        }.asLiveData();
    }
}
