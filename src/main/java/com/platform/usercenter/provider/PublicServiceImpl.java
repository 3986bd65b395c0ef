/*
 * A routed provider that gives other modules network builders, activity-state queries, request
 * header maps, the base URL and cloud config values. Each call goes to an existing helper. The
 * class keeps no state, and init does nothing.
 */
package com.platform.usercenter.provider;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV1;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV2;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.net.McNetworkManager;
import com.platform.usercenter.net.NetConfigHelper;
import com.platform.usercenter.net.SecurityApkBizHeader;
import com.platform.usercenter.support.network.HostManager;
import com.platform.usercenter.util.ActivityManager;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Map;

/**
 * @description ---服务提供信息---
 */
@Route(path = "/PublicService/provider")
public class PublicServiceImpl implements IPublicServiceProvider {
    private static final String CHINA = "CN";

    @Override
    public void init(Context context) {
    }

    @Override
    public McNetworkModule.Builder getNetworkBuilder(String host) {
        // Defaults needCBDomain to false.
        return getNetworkBuilder(host, false);
    }

    @Override
    public McNetworkModule.Builder getNetworkBuilder(String host, boolean needCBDomain) {
        return McNetworkManager.getNetworkBuilder(host, needCBDomain);
    }

    @Override
    public boolean existActivity() {
        // True when the map of created activities holds at least one entry.
        return ActivityManager.mCreatActivityMap.size() > 0;
    }

    @Override
    public boolean isForeground() {
        return ActivityManager.isForgroundApp();
    }

    @Override
    public SparseArray<List<Reference<Activity>>> getCreateActivity() {
        // Returns ActivityManager's own map object, so callers see its live contents.
        return ActivityManager.mCreatActivityMap;
    }

    @Override
    public Map<String, String> getApkBizHeaderMap() {
        // Both helpers build from the same SecurityApkBizHeader. The V2 entries are merged into
        // the V1 map, overwriting any key present in both.
        SecurityApkBizHeader header = new SecurityApkBizHeader();
        Map<String, String> homeHeadMaps = UCHeaderHelperV1.buildHeader(McBaseApp.getContext(), header);
        Map<String, String> remoteHeadMaps = UCHeaderHelperV2.buildHeader(McBaseApp.getContext(), header);
        // When the V1 map is null, null is returned, and the V2 headers and X-Env are not used.
        if (homeHeadMaps != null) {
            homeHeadMaps.putAll(remoteHeadMaps);

            String grayEnv = NetConfigHelper.getGrayEnvScope();
            // X-Env is added only when a gray scope is set and the "H5GrayEnable" config is true;
            // a missing config counts as false.
            if (!StringUtil.isEmpty(grayEnv) && UcConfigManager.getInstance().getValue("H5GrayEnable", Boolean.FALSE, Boolean.class).booleanValue()) {
                homeHeadMaps.put("X-Env", grayEnv);
            }

        }
        return homeHeadMaps;
    }

    @Override
    public String getBaseUrl() {
        return HostManager.getBaseUrl();
    }

    @Override
    public String getCloudConfig(String configKey) {
        // A missing key yields the empty-string default.
        return UcConfigManager.getInstance().getValue(configKey, "", String.class);
    }

}
