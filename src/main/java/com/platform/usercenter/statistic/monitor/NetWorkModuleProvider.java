/*
 * Lazily builds one shared McNetworkModule through the holder idiom. Its base URL is chosen by the
 * environment value, and SeerHostInterceptImpl is installed as its first interceptor so that it
 * can rewrite request hosts and paths.
 */
package com.platform.usercenter.statistic.monitor;

import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mctools.env.EnvConstantManager;

/**
 * 网络请求的的url provider
 *
 */
public final class NetWorkModuleProvider {
    private final McNetworkModule networkModule;

    public static NetWorkModuleProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final NetWorkModuleProvider INSTANCE = new NetWorkModuleProvider();
    }

    private NetWorkModuleProvider() {
        // 环境值非 0 时使用测试地址
        String baseUrl = EnvConstantManager.getInstance().ENV() != 0 ? StatisticsConstants.getUcReportRepairTest() : StatisticsConstants.getUcReleaseServerRepair();
        networkModule = new McNetworkModule.Builder(baseUrl).setFirstInterceptors(new SeerHostInterceptImpl()).build();
    }

    public String baseUrl() {
        // The environment is read again on each call, while the module keeps the URL chosen when
        // the instance was built, so the two differ if the environment changes afterwards.
        return EnvConstantManager.getInstance().ENV() != 0 ? StatisticsConstants.getUcReportRepairTest() : StatisticsConstants.getUcReleaseServerRepair();
    }

    public McNetworkModule provideNetworkModule() {
        return networkModule;
    }
}
