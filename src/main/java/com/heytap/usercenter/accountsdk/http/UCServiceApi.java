package com.heytap.usercenter.accountsdk.http;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

import od.o_2;

/**
 * Function : 获取账号基本信息
 */
public interface UCServiceApi {

    /**
     * Basic-info request whose result is returned as LiveData for callers that observe it.
     */
    @o_2("api/profile/v8.0/sdk/basic-info")
    LiveData<ApiResponse<CoreResponse<BasicUserInfo>>> queryUserBasicInfo(@od.a_2 AccountBasicParam accountParam);

    /**
     * Same endpoint and request body as queryUserBasicInfo, with a different return type.
     */
    @o_2("api/profile/v8.0/sdk/basic-info")
    retrofit2.b<CoreResponse<BasicUserInfo>> reqSignInAccount(@od.a_2 AccountBasicParam accountParam);
}
