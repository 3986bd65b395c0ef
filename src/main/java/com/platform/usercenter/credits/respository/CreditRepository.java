/*
 * Serves credit and MyGreen requests as LiveData of Resource. The constructor builds two Retrofit
 * APIs, each from its own network module with the log interceptor and business header manager, and
 * wraps them in remote data sources. Each public method wraps one remote call in a
 * BaseNetworkBound with a protocol handle. With token handles, the request receives a secondary
 * token and is then signed before the call. No-token handles only sign, and the whitelist call
 * does neither.
 */
package com.platform.usercenter.credits.respository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.CreditAppStarter;
import com.platform.usercenter.credits.core.mvvm.CreditProtocolTokenHandle;
import com.platform.usercenter.credits.core.network.CreditBizHeaderManager;
import com.platform.usercenter.credits.core.network.host.CreditHostManager;
import com.platform.usercenter.credits.core.network.host.mygreen.MyGreenHostManager;
import com.platform.usercenter.credits.core.network.interceptor.CreditLogInterceptor;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.credits.respository.api.CreditApi;
import com.platform.usercenter.credits.respository.api.MyGreenApi;
import com.platform.usercenter.credits.respository.local.CreditLocalDataSource;
import com.platform.usercenter.credits.respository.remote.CreditRemoteDataSource;
import com.platform.usercenter.credits.respository.remote.GreenRemoteDataSource;
import com.platform.usercenter.credits.util.AccountHelper;
import com.platform.usercenter.credits.util.CreditSpHelper;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mctools.McBaseApp;

/**
 * Desc：CreditRepository
 *
 */
public class CreditRepository implements ICreditRepository {

    /**
     * Remote source for the credit host's API, which serves every network call except the
     * whitelist.
     */
    private CreditRemoteDataSource mRemote;
    private CreditLocalDataSource mLocal;
    /**
     * Remote source for the MyGreen API, used only by getWhiteList.
     */
    private GreenRemoteDataSource mGreenApi;

    public CreditRepository() {
        // Base URLs are resolved once here, so a later region or env change does not affect a
        // repository that already exists.
        mRemote = new CreditRemoteDataSource(providerApi());
        mLocal = new CreditLocalDataSource();
        mGreenApi = new GreenRemoteDataSource(providerGreenApi());
    }

    private McNetworkModule createNetworkModule(String baseUrl) {
        // Both APIs share this setup: the log interceptor goes first, and CreditBizHeaderManager
        // is set as the biz header manager.
        return new McNetworkModule.Builder(baseUrl)
                .setFirstInterceptors(new CreditLogInterceptor())
                .setBizHeaderManager(new CreditBizHeaderManager())
                .build();
    }

    private CreditApi providerApi() {
        return createNetworkModule(CreditHostManager.getBaseUrl()).provideNormalRetrofit().create(CreditApi.class);
    }

    private MyGreenApi providerGreenApi() {
        return createNetworkModule(MyGreenHostManager.getBaseUrl()).provideNormalRetrofit().create(MyGreenApi.class);
    }

    @Override
    public LiveData<Resource<GetDailySignInfoData>> getDailySignInfoData(GetDailySignInfoRequest request) {
        return new BaseNetworkBound<>(new CreditProtocolTokenHandle<GetDailySignInfoData>() {

            @Override
            protected LiveData<CoreResponse<GetDailySignInfoData>> createCall(String token) {
                // The token is written into the request before generateSign, so signing sees the
                // request with its token in place; the caller's request object is modified.
                request.token = token;
                request.generateSign();
                return mRemote.getDailySignInfoData(request);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<GetFlipDialogData>> getFlipDialogData(GetFlipDialogRequest request) {
        return new BaseNetworkBound<>(new CreditProtocolTokenHandle<GetFlipDialogData>() {

            @Override
            protected LiveData<CoreResponse<GetFlipDialogData>> createCall(String token) {
                // Same order as the daily sign info call: set the token, sign, then send.
                request.token = token;
                request.generateSign();
                return mRemote.getFlipDialogData(request);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<String>> getServerConfig(GetServerConfigRequest param) {
        return new BaseNetworkBound<>(
                new BaseProtocolNoTokenHandle<String>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<String>> createCall() {
                        // No token is involved here, so only the signature is generated before
                        // sending.
                        param.generateSign();
                        return mRemote.getServerConfig(param);
                    }

                    @Override
                    protected void saveCallResult(@NonNull String item) {
                        // After the parent save, the time of this fetch and the returned config
                        // string are stored through CreditSpHelper.
                        super.saveCallResult(item);
                        CreditSpHelper.setLastConfigUrlTime(McBaseApp.getContext());
                        CreditSpHelper.setLastConfigUrls(McBaseApp.getContext(), item);
                    }

                    @Override
                    protected boolean shouldSaveResult() {
                        // Returning true asks the bound to save the result, which leads to
                        // saveCallResult above.
                        return true;
                    }
                }).asLiveData();
    }

    @Override
    public LiveData<Resource<CreditSignInBean>> getSignInfo(GetSignInfoRequest param) {
        return new BaseNetworkBound<>(new CreditProtocolTokenHandle<CreditSignInBean>() {
            @Override
            protected LiveData<CoreResponse<CreditSignInBean>> createCall(String token) {
                // As with the other token calls, the token is set before signing.
                param.token = token;
                param.generateSign();
                return mRemote.getSignInfo(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<String>> getSignRule(GetSignRuleRequest param) {
        return new BaseNetworkBound<>(new BaseProtocolNoTokenHandle<String>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<String>> createCall() {
                param.generateSign();
                return mRemote.getSignRule(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<String> getSecondaryToken() {
        // This is not wrapped in a bound; the account helper's token LiveData is returned as is.
        return AccountHelper.getLiveDataToken(CreditAppStarter.getContext());
    }

    @Override
    public LiveData<Resource<String>> getWhiteList(GetWhitelistRequest param) {
        return new BaseNetworkBound<>(new BaseProtocolNoTokenHandle<String>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<String>> createCall() {
                // Unlike the other calls, the request is sent without generateSign, and it goes to
                // the MyGreen API.
                return mGreenApi.getWhiteList(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<UserSignData>> userSign(UserSignRequest param) {
        return new BaseNetworkBound<>(new CreditProtocolTokenHandle<UserSignData>() {
            @Override
            protected LiveData<CoreResponse<UserSignData>> createCall(String token) {
                // The sign-in request follows the same order: token first, then signature, then
                // send.
                param.token = token;
                param.generateSign();
                return mRemote.userSign(param);
            }
        }).asLiveData();
    }
}
