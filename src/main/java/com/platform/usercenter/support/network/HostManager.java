package com.platform.usercenter.support.network;

import android.text.TextUtils;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;

/**
 * The member API's base URL, and the old per-region host of the current environment.
 */
public class HostManager {

    private HostManager() {
    }

    public static String getBaseUrl() {
        return UCURLProvider.getUCHTTPSURL();
    }

    /**
     * The old host: India's for region IN, Singapore's for any other.
     */
    public static String getOldBaseUrl() {
        IHostProvider provider = EnvConstantManager.getInstance().ENV() == 0
                ? new ReleaseOldHostProvider() : new Test1OldHostProvider();
        return "IN".equals(getCompatRegion(McDeviceInfoUtil.getCurRegion())) ? provider.getInHost() : provider.getSgHost();
    }

    /**
     * An empty region counts as SG.
     */
    public static String getCompatRegion(String region) {
        return TextUtils.isEmpty(region) ? "SG" : region;
    }
}
