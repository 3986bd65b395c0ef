package com.platform.usercenter.mcnetwork.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Network settings a debug build may supply (route /debug/networkConfigModule).
 */
public interface INetConfigProvider extends IProvider {

    boolean isHttps();

    String getHostByEnvironment();
}
