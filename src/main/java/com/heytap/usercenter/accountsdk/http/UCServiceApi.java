/*
 * Declares two Retrofit POSTs to one basic-info path, each taking an AccountBasicParam body and
 * yielding a CoreResponse of BasicUserInfo.
 */
package com.heytap.usercenter.accountsdk.http;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Function : 获取账号基本信息
 */
public interface UCServiceApi {

    @POST("api/profile/v8.0/sdk/basic-info")
    LiveData<ApiResponse<CoreResponse<BasicUserInfo>>> queryUserBasicInfo(@Body AccountBasicParam accountParam);

    /**
     * Unlike the LiveData form, nothing is sent until the caller executes or enqueues this Call.
     */
    @POST("api/profile/v8.0/sdk/basic-info")
    Call<CoreResponse<BasicUserInfo>> reqSignInAccount(@Body AccountBasicParam accountParam);
}
