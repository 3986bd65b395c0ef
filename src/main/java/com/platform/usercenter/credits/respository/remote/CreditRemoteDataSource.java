/*
 * Wraps each credits backend call of the injected CreditApi in an anonymous CreditBaseApiResponse.
 * Its createCall returns the API's LiveData of ApiResponse<CreditCoreResponse<T>>, and asLiveData
 * gives callers LiveData<CoreResponse<T>>. Every public method has that same shape and differs
 * only in request type, API method and payload type T. The API instance, set once in the
 * constructor, is the only state the methods share.
 */
package com.platform.usercenter.credits.respository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditBaseApiResponse;
import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.credits.respository.api.CreditApi;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

/**
 * Description:积分接口远程请求类
 */
public class CreditRemoteDataSource {
    /**
     * Set only by the constructor and read by every createCall below; nothing in this class
     * reassigns it, although it is not final.
     */
    private CreditApi mCreditApi;

    public CreditRemoteDataSource(CreditApi api) {
        mCreditApi = api;
    }

    /**
     * 获取签到信息
     */
    public LiveData<CoreResponse<CreditSignInBean>> getSignInfo(GetSignInfoRequest request) {
        // A new wrapper object is built on every invocation, so each call gets its own response
        // stream rather than sharing one.
        return new CreditBaseApiResponse<CreditSignInBean>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<CreditSignInBean>>> createCall() {
                // The anonymous class captures the request parameter, and the API request is
                // issued inside createCall, so the base class decides when that happens.
                return mCreditApi.getSignInfo(request);
            }
        }.asLiveData();
    }

    /**
     * 点击签到
     */
    public LiveData<CoreResponse<UserSignData>> userSign(UserSignRequest request) {
        return new CreditBaseApiResponse<UserSignData>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<UserSignData>>> createCall() {
                return mCreditApi.userSign(request);
            }
        }.asLiveData();
    }

    /**
     * 获取介绍信息
     */
    public LiveData<CoreResponse<String>> getSignRule(GetSignRuleRequest request) {
        // The rule text arrives as a raw String payload, and callers do any parsing.
        return new CreditBaseApiResponse<String>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<String>>> createCall() {
                return mCreditApi.getSignRule(request);
            }
        }.asLiveData();
    }

    /**
     * 获取dialog介绍信息
     */
    public LiveData<CoreResponse<GetFlipDialogData>> getFlipDialogData(GetFlipDialogRequest request) {
        return new CreditBaseApiResponse<GetFlipDialogData>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<GetFlipDialogData>>> createCall() {
                return mCreditApi.getFlipDialogData(request);
            }
        }.asLiveData();
    }

    /**
     * 获取日签信息
     */
    public LiveData<CoreResponse<GetDailySignInfoData>> getDailySignInfoData(GetDailySignInfoRequest request) {
        return new CreditBaseApiResponse<GetDailySignInfoData>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<GetDailySignInfoData>>> createCall() {
                return mCreditApi.getDailySignInfoData(request);
            }
        }.asLiveData();
    }

    /**
     * 拉取服务端的配置
     */
    public LiveData<CoreResponse<String>> getServerConfig(GetServerConfigRequest request) {
        // As with getSignRule, the payload is an unparsed String; the node id that selects which
        // configuration is returned is carried by the request.
        return new CreditBaseApiResponse<String>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CreditCoreResponse<String>>> createCall() {
                return mCreditApi.getServerConfig(request);
            }
        }.asLiveData();
    }


}
