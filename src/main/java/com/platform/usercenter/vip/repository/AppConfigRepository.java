/*
 * Repository that loads the tab configuration list from the VIP API using the current account
 * token. Creating it deletes every row from the user-pro-info table; a failure there is logged and
 * swallowed so construction still succeeds.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.net.params.BaseParam;

public class AppConfigRepository extends ApiDataRepository implements IAppConfigRepository {
    private static final String TAG = "AppConfigRepository";

    public AppConfigRepository() {
        try {
            // vipDatabase is already set, because the base constructor has run by this point.
            vipDatabase.getUserProInfoDao().deleteAll();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public LiveData<CoreResponse<GetTabResponse>> loadRemoteAppConfigs() {
        return new BaseApiResponse<GetTabResponse>() {

            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<GetTabResponse>>> createCall() {
                return vipApiService.getTabList(new BaseParam(getAccountToken()));
            }
        }.asLiveData();
    }

    private String getAccountToken(){
        String token = CommonAccountHelper.syncGetToken(McBaseApp.getContext());
        // syncGetToken may return null, which is turned into an empty string so BaseParam never
        // receives null.
        return token == null ? "" : token;
    }
}
