package com.torlevex.usercenter.api.provider;

import android.app.Activity;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.mcnetwork.McNetworkModule;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Map;

/**
 * Shared services of the member app (route /PublicService/provider): network builders with the
 * member headers, the base URL, the activity stack and cloud config values.
 */
public interface IPublicServiceProvider extends IProvider {

    McNetworkModule.Builder getNetworkBuilder(String host);

    McNetworkModule.Builder getNetworkBuilder(String host, boolean needCBDomain);

    boolean existActivity();

    boolean isForeground();

    SparseArray<List<Reference<Activity>>> getCreateActivity();

    Map<String, String> getApkBizHeaderMap();

    String getBaseUrl();

    String getCloudConfig(String configKey);
}
