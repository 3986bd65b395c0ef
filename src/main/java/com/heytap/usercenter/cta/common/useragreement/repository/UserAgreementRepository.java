/*
 * Loads an agreement document of a given type from the server and caches it as JSON in the config
 * key-value store. getUserAgreement wraps the flow in NetworkBoundResource. loadFromDb reads the
 * cached copy, shouldFetch always asks for the network, createCall sends the request, and
 * saveCallResult writes the response data back under the same key. Reading and writing share one
 * key per document type, so each type has its own cache entry.
 */
package com.heytap.usercenter.cta.common.useragreement.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.params.UserAgreementParam;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.NetworkBoundResource;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.support.network.UCURLProvider;

import com.alibaba.android.arouter.launcher.ARouter;

public class UserAgreementRepository {
    private static final String CTA_COMMON_SERVER_PATH = "CTA_COMMON_SERVER_";

    private String getCtaCommonPath(String documentType) {
        // Builds the per-type cache key: a type of "privacy" maps to "CTA_COMMON_SERVER_privacy".
        return CTA_COMMON_SERVER_PATH + documentType;
    }

    private UserAgreementService provideService() {
        IPublicServiceProvider publicServiceProvider =
                (IPublicServiceProvider) ARouter.getInstance().
                        build("/PublicService/provider")
                        .navigation();
        // A new Retrofit client is built against the HTTPS base URL on every call, so each request
        // gets a fresh service instance.
        return publicServiceProvider.getNetworkBuilder(UCURLProvider.getUCHTTPSURL()).build()
                .provideNormalRetrofit()
                .create(UserAgreementService.class);
    }

    public LiveData<Resource<UserAgreementDto>> getUserAgreement(String documentType) {
        return new NetworkBoundResource<UserAgreementDto, CoreResponse<UserAgreementDto>>() {

            @Override
            protected boolean shouldFetch(@Nullable UserAgreementDto data) {
                // Always true, so the request is sent on every call even when a cached copy
                // exists.
                return true;
            }

            @Override
            protected void saveCallResult(@NonNull CoreResponse<UserAgreementDto> item) {
                // Only the response's data payload is stored, as JSON. loadFromDb parses the same
                // key back into a UserAgreementDto.
                ConfigKvProxy.getInstance().setString(getCtaCommonPath(documentType), JsonUtil.toJson(item.getData()));
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<UserAgreementDto>>> createCall() {
                return provideService().getUserAgreement(new UserAgreementParam(documentType));
            }

            @NonNull
            @Override
            protected LiveData<UserAgreementDto> loadFromDb() {
                MutableLiveData<UserAgreementDto> liveData = new MutableLiveData<>();
                // observeForever has no lifecycle owner, so this observer stays registered. Every
                // later change to the cached string is parsed again and posted to the returned
                // LiveData.
                ConfigKvProxy.getInstance().getString(getCtaCommonPath(documentType)).observeForever(s -> {
                    // postValue is used so the parsed value can be delivered from whatever thread
                    // the store notifies on.
                    liveData.postValue(JsonUtil.stringToClass(s, UserAgreementDto.class));
                });
                return liveData;
            }
        }.asLiveData();
    }
}
