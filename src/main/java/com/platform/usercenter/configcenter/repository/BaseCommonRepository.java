/*
 * Creates a Retrofit service for any API interface. It looks up the public service provider
 * through ARouter, takes that provider's base URL, and builds the service from the network
 * manager's normal Retrofit instance. When no provider is found, an empty base URL is used.
 */
package com.platform.usercenter.configcenter.repository;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.configcenter.repository.net.UCConfigNetworkManager;
import com.platform.usercenter.mcbasic.annotation.Keep;

import com.alibaba.android.arouter.launcher.ARouter;

@Keep
public abstract class BaseCommonRepository {
    public static <T> T providerApi(Class<T> service) {
        IPublicServiceProvider provider = (IPublicServiceProvider) ARouter.getInstance().
                build("/PublicService/provider").navigation();
        String baseUrl = provider != null ? provider.getBaseUrl():"";
        return UCConfigNetworkManager.getNetworkBuilder(baseUrl).build().provideNormalRetrofit().create(service);
    }
}
