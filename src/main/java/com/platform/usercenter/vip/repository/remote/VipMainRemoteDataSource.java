/*
 * Remote layer over VipApiService for app-level calls: token validation, the desktop icon list,
 * the tab list, privacy change notices and push notifications. Most methods build the request
 * parameter from a string argument, wrap the service call in an anonymous BaseApiResponse and
 * return its asLiveData stream. getTabListV2 instead returns the service's ApiResponse LiveData
 * directly.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.net.params.CheckTokenValidParam;
import com.platform.usercenter.vip.net.params.PushNotificationParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

import java.util.List;

public class VipMainRemoteDataSource {

    private final VipApiService vipApiService;

    @Remote
    public VipMainRemoteDataSource(VipApiService vipApiService) {
        this.vipApiService = vipApiService;
    }

    /**
     * The token is packed into a CheckTokenValidParam inside createCall, so that object is built
     * only when the wrapper calls createCall.
     */
    public LiveData<com.platform.usercenter.mcbasic.mvvm.CoreResponse<Object>> checkTokenValid(String token) {
        return new BaseApiResponse<Object>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<Object>>> createCall() {
                return vipApiService.checkTokenValid(new CheckTokenValidParam(token));
            }
        }.asLiveData();
    }


    /**
     * Takes no input; its request parameter is a fixed BaseParam created on each createCall.
     */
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
     * Same tab list endpoint as getTabList, but returned raw so the caller sees the ApiResponse
     * and its error details.
     */
    public LiveData<ApiResponse<com.platform.usercenter.mcbasic.mvvm.CoreResponse<GetTabResponse>>> getTabListV2(String pkgName) {
        return vipApiService.getTabList(new BaseParam(pkgName));
    }

    /**
     * Wrapped form; the package name is passed as the BaseParam value.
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

    /**
     * The token is sent as a plain BaseParam here, unlike checkTokenValid, which uses
     * CheckTokenValidParam.
     */
    public LiveData<CoreResponse<List<PrivacyChangeDialogBean>>> getChangePrivacy(String token) {
        return new BaseApiResponse<List<PrivacyChangeDialogBean>>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<List<PrivacyChangeDialogBean>>>> createCall() {
                return vipApiService.getChangePrivacy(new BaseParam(token));
            }
        }.asLiveData();
    }

    /**
     * The caller's PushNotificationParam is forwarded unchanged; the response is a list of custom
     * message objects.
     */
    public LiveData<CoreResponse<List<UcVipHomeEaCustomMessageVo>>> getPushNotification(PushNotificationParam param) {
        return new BaseApiResponse<List<UcVipHomeEaCustomMessageVo>>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<List<UcVipHomeEaCustomMessageVo>>>> createCall() {
                return vipApiService.getPushNotification(param);
            }
        }.asLiveData();
    }
}
