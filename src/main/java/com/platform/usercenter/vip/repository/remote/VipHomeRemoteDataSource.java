/*
 * Thin remote layer over VipApiService for the VIP home screen; each method forwards its parameter
 * object to one service call and keeps no state besides the service. Methods take one of two
 * forms. Some wrap the call in an anonymous BaseApiResponse and return its asLiveData stream of
 * CoreResponse values. Others return the service's LiveData of ApiResponse unchanged, a type that
 * matches what NetworkBoundResource.createCall must return.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.vo.FeatureTaskReportResult;
import com.platform.usercenter.vip.data.vo.FeatureTaskRewardResult;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.FeatureTaskReportParam;
import com.platform.usercenter.vip.net.params.FeatureTaskRewardParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.MulProductInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

import java.util.List;

public class VipHomeRemoteDataSource {

    /**
     * Injected service; every method here delegates to it.
     */
    private final VipApiService vipApiService;

    @Remote
    public VipHomeRemoteDataSource(VipApiService vipApiService) {
        this.vipApiService = vipApiService;
    }

    /**
     * Uses the home variant of the float guide endpoint, whereas VipMineRemoteDataSource calls
     * getMineDynamicFloatGuideData.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeFloatPopEntity>> getDynamicFloatGuideData(PopInfoParam param) {
        return new BaseApiResponse<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeFloatPopEntity>>> createCall() {
                return vipApiService.getDynamicFloatGuideData(param);
            }
        }.asLiveData();
    }

    /**
     * Returned raw, so the caller receives the ApiResponse wrapper itself, with its success flag,
     * code and error message.
     */
    public LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<List<VipHomeFeatureTaskDto>>>> getServerFeatureTaskData(FeatureTaskParam param) {
        return vipApiService.getFeatureTaskData(param);
    }

    public LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<List<VipHomeOfflineStoreDto>>>> getServerOfflineStoreData(OfflineStoreParam param) {
        return vipApiService.getOfflineStoreData(param);
    }

    /**
     * The payload is typed List<Object>, so callers must cast or convert each element.
     */
    public LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<List<Object>>>> getMemberInfoData(MemberInfoParam param) {
        return vipApiService.getMemberInfoData(param);
    }

    /**
     * Wrapped form: the caller sees only the CoreResponse stream produced by BaseApiResponse.
     */
    public LiveData<CoreResponse<List<VipHomeMulProductDto>>> getMulProductData(MulProductInfoParam param) {
        return new BaseApiResponse<List<VipHomeMulProductDto>>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<List<VipHomeMulProductDto>>>> createCall() {
                return vipApiService.getMulProductData(param);
            }
        }.asLiveData();
    }

    /**
     * Wrapped form of the same getHomeServiceList endpoint that getHomeServiceList below returns
     * raw; both build the call from one HomeServiceParam.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeDataResult>> getHomeData(HomeServiceParam param) {
        return new BaseApiResponse<HomeDataResult>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeDataResult>>> createCall() {
                return vipApiService.getHomeServiceList(param);
            }
        }.asLiveData();
    }

    /**
     * Raw form of getHomeData's call, usable as the return value of a
     * NetworkBoundResource.createCall.
     */
    public LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<HomeDataResult>>> getHomeServiceList(HomeServiceParam param) {
        return vipApiService.getHomeServiceList(param);
    }

    /**
     * The reward status and task report calls follow the raw pattern, so failures reach the caller
     * as an unsuccessful ApiResponse rather than being unwrapped.
     */
    public LiveData<ApiResponse<CoreResponse<FeatureTaskRewardResult>>> getFeatureTaskRewardStatus(FeatureTaskRewardParam param) {
        return vipApiService.getFeatureTaskRewardStatus(param);
    }

    public LiveData<ApiResponse<CoreResponse<FeatureTaskReportResult>>> reportFeatureTaskStatus(FeatureTaskReportParam param) {
        return vipApiService.reportFeatureTaskStatus(param);
    }
}
