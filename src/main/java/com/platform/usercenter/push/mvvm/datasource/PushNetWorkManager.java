/*
 * Lazily created singleton that builds a PushServiceApi through a public service provider looked
 * up with ARouter. The nested holder class delays creating the instance until the first
 * getInstance call. providerApi returns null when no provider is registered, so callers must check
 * the result before use.
 */
package com.platform.usercenter.push.mvvm.datasource;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.push.mvvm.api.PushServiceApi;
import com.platform.usercenter.utils.NotificationConstants;

import com.alibaba.android.arouter.launcher.ARouter;

class PushNetWorkManager {
    /**
     * Read once, when the class is initialised, from NotificationConstants.
     */
    protected static final String RELEASE_SERVER_URL = NotificationConstants.getServerPreUrl();

    private static class SingletonHolder {

        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static final PushNetWorkManager INSTANCE = new PushNetWorkManager();
    }

    /**
     * 私有化构造方法
     */
    private PushNetWorkManager() {

    }

    public static PushNetWorkManager getInstance() {
        return PushNetWorkManager.SingletonHolder.INSTANCE;
    }

    /**
     * In debug builds with the debug network config module registered, returns that module's host
     * for the current environment; in every other case returns RELEASE_SERVER_URL.
     */
    private String getTestUrl() {
        if (EnvConstantManager.getInstance().DEBUG()) {
            INetConfigProvider networkConfigProvider = (INetConfigProvider) ARouter.getInstance().build("/debug/networkConfigModule").navigation();
            if (networkConfigProvider != null) {
                return networkConfigProvider.getHostByEnvironment();
            }
        }
        return RELEASE_SERVER_URL;
    }

    public PushServiceApi providerApi() {
        IPublicServiceProvider publicServiceProvider = (IPublicServiceProvider) ARouter.getInstance().build("/PublicService/provider").navigation();
        if (publicServiceProvider == null) {
            return null;
        }
        // Creates the API from the provider's own base URL and its normal Retrofit instance; a new
        // router lookup and builder run on every call.
        return publicServiceProvider.getNetworkBuilder(publicServiceProvider.getBaseUrl()).build().provideNormalRetrofit().create(PushServiceApi.class);
    }

}
