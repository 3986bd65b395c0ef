/*
 * Exposes the whitelist call of MyGreenApi through the same CreditBaseApiResponse pattern:
 * createCall issues the request, and asLiveData turns its ApiResponse<CreditCoreResponse<String>>
 * into LiveData<CoreResponse<String>>.
 */
package com.platform.usercenter.credits.respository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditBaseApiResponse;
import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.respository.api.MyGreenApi;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

public class GreenRemoteDataSource {
    /**
     * Final, set once in the constructor, and the only state getWhiteList uses.
     */
    private final MyGreenApi mGreenApi;

    public GreenRemoteDataSource(MyGreenApi mGreenApi) {
        this.mGreenApi = mGreenApi;
    }

    /**
     * 获取白名单
     */
    public LiveData<CoreResponse<String>> getWhiteList(GetWhitelistRequest request) {
        return new CreditBaseApiResponse<String>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<String>>> createCall() {
                return mGreenApi.getWhiteList(request);
            }
        }.asLiveData();
    }

}
