/*
 * Handles the settings screen's network calls through vipApiService, which comes from
 * ApiDataRepository. Changing the push switch is a one-shot request. The push category list is
 * read from a local data source and fetched from the network only when forceRefresh is set.
 * Settings info is requested from the network only. Every request reads the account token
 * synchronously and replaces a missing token with "".
 */
package com.platform.usercenter.vip.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.NetworkBoundResource;
import com.platform.usercenter.mcbasic.mvvm.NetworkResource;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.net.params.PushSwitchParam;
import com.platform.usercenter.vip.repository.local.PushCategoryLocalDataSource;

import java.util.List;

public class VipSettingsRepository extends ApiDataRepository {

    /**
     * Blocking token read, called inside createCall. A null token becomes "" so that the param is
     * never built with null.
     */
    private String getAccountToken() {
        String token = CommonAccountHelper.syncGetToken(McBaseApp.getContext());
        return token != null ? token : "";
    }

    public LiveData<CoreResponse<Object>> changePushSwitchState(String pushCategorySwitchState) {
        return new BaseApiResponse<Object>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                // The token is read when the call is created, not when this method is invoked.
                return vipApiService.changePushSwitchState(new PushSwitchParam(getAccountToken(), pushCategorySwitchState));
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<MineNotificationEntity>>> getPushCategoryList(boolean forceRefresh) {
        // A new local data source is created on each call, and the anonymous resource captures it
        // for saving and loading.
        PushCategoryLocalDataSource mPushCategoryLocalDataSource = new PushCategoryLocalDataSource();
        return new NetworkBoundResource<List<MineNotificationEntity>, CoreResponse<List<MineNotificationEntity>>>() {
            @Override
            protected void saveCallResult(@NonNull CoreResponse<List<MineNotificationEntity>> item) {
                // Only the payload of the response is handed to the local source to store.
                mPushCategoryLocalDataSource.saveCallResult(item.getData());
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MineNotificationEntity> data) {
                // The decision ignores the cached data: with forceRefresh false, only the local
                // list is returned.
                return forceRefresh;
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<List<MineNotificationEntity>>>> createCall() {
                return vipApiService.getAppPushConfigs(new BaseParam(getAccountToken()));
            }

            @NonNull
            @Override
            protected LiveData<List<MineNotificationEntity>> loadFromDb() {
                MutableLiveData<List<MineNotificationEntity>> data = new MutableLiveData<>();
                // The default category list is loaded on a worker thread and posted back, so the
                // LiveData is empty until that load finishes.
                BackgroundExecutor.runOnWorkThread(() -> data.postValue(mPushCategoryLocalDataSource.loadDefaultPushCategoryList()));
                return data;
            }
        }.asLiveData();
    }

    public LiveData<Resource<CoreResponse<SettingsInfoResult>>> loadSettingsInfo() {
        return new NetworkResource<CoreResponse<SettingsInfoResult>>() {

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<SettingsInfoResult>>> createCall() {
                // TextUtils.isEmpty also returns true for null, so both null and "" become ""
                // before the param is built.
                String accountToken = CommonAccountHelper.syncGetToken(McBaseApp.getContext());
                if (TextUtils.isEmpty(accountToken)) {
                    accountToken = "";
                }
                return vipApiService.getSettingsInfo(new BaseParam(accountToken));
            }
        }.asLiveData();
    }
}
