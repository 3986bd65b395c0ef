/*
 * Picks the credit service base URL from the current host region and the credit env. HostFactory
 * returns the release provider when env is 0 and the test provider otherwise. getBaseUrl then maps
 * the region, after getCompatRegion fills in a default, to that provider's IN or SG host.
 */
package com.platform.usercenter.credits.core.network.host;

import android.text.TextUtils;

import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.sdk.CreditConstant;

/**
 * SDK的Host管理类
 */
public class CreditHostManager {

    public static String getBaseUrl() {
        ICreditHostProvider hostProvider = new HostFactory().createHostProvider();
        String region = UcCreditDispatcherManager.getInstance().getHostRegion();
        region = getCompatRegion(region);
        // Any region other than IN falls to the SG host, so "EU" returns getSgHost().
        switch (region) {
            case "IN":
                return hostProvider.getInHost();
            case "SG":
            default:
                return hostProvider.getSgHost();
        }
    }

    public static String getCompatRegion(String region) {
        // A null or empty region becomes SG, so the switch never receives null.
        if (TextUtils.isEmpty(region)) {
            region = "SG";
        }
        return region;
    }

    private static class HostFactory {

        public ICreditHostProvider createHostProvider() {
            if (CreditConstant.getCreditEnv() == 0) {
                return new ReleaseHostProvider();
            } else {
                return new Test1HostProvider();
            }
        }
    }
}
