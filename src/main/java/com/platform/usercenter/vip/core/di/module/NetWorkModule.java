/*
 * Builds the network stack in two steps. provideVipNetworkModule makes an McNetworkModule for the
 * URL from UCURLProvider.getUCHTTPSURL, with a PassThroughInterceptor built on BaseApp.mContext as
 * its first interceptor. provideRetrofit then takes that module's normal Retrofit.
 */
package com.platform.usercenter.vip.core.di.module;

import app.net.PassThroughInterceptor;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.net.McNetworkManager;
import com.platform.usercenter.support.network.UCURLProvider;

import dagger.Module;
import retrofit2.Retrofit;

@Module
public class NetWorkModule {

    public Retrofit provideRetrofit(McNetworkModule networkModule) {
        return networkModule.provideNormalRetrofit();
    }

    public McNetworkModule provideVipNetworkModule() {
        return McNetworkManager.getNetworkBuilder(UCURLProvider.getUCHTTPSURL())
                .setFirstInterceptors(new PassThroughInterceptor.Builder(BaseApp.mContext).build())
                .build();
    }
}
