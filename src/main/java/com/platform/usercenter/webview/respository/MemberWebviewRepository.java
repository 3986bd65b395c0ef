/*
 * Wraps each member web API call in a BaseApiResponse so callers observe LiveData of the server's
 * CoreResponse instead of the raw ApiResponse.
 */
package com.platform.usercenter.webview.respository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.repository.ApiDataRepository;
import com.platform.usercenter.webview.respository.dto.CancelApplicationBean;

/** The member web pages' server calls, on the member API's network module. */
public class MemberWebviewRepository extends ApiDataRepository {

    /**
     * Created once per repository through provideService and shared by every call this repository
     * makes.
     */
    private final MemberWebviewApi api = provideService(MemberWebviewApi.class);

    public LiveData<CoreResponse<Object>> cancelApplication(CancelApplicationBean.Param param) {
        return new BaseApiResponse<Object>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                // The request is issued from createCall; asLiveData then exposes its CoreResponse.
                return api.cancelApplication(param);
            }
        }.asLiveData();
    }
}
