package com.platform.usercenter.webview.respository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.webview.respository.dto.CancelApplicationBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The member API calls the member web pages make through their executors. */
public interface MemberWebviewApi {

    /** Cancels the user's member service (the "log out of the app" page). */
    @POST("api/client/cancel-application")
    LiveData<ApiResponse<CoreResponse<Object>>> cancelApplication(@Body CancelApplicationBean.Param param);
}
