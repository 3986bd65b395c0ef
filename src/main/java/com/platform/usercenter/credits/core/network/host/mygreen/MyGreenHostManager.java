/*
 * Chooses the MyGreen service base URL by the same rules as CreditHostManager and reuses its
 * region defaulting. The host providers are resolved from this package, so the hosts can differ
 * while the region and env rules stay the same.
 */
package com.platform.usercenter.credits.core.network.host.mygreen;

import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.core.network.host.CreditHostManager;
import com.platform.usercenter.credits.core.network.host.ICreditHostProvider;
import com.platform.usercenter.credits.sdk.CreditConstant;

public class MyGreenHostManager {

    public static String getBaseUrl() {
        ICreditHostProvider hostProvider = new HostFactory().createHostProvider();
        String region = UcCreditDispatcherManager.getInstance().getHostRegion();
        region = CreditHostManager.getCompatRegion(region);
        // IN maps to the IN host, while SG and every other region map to the SG host.
        switch (region) {
            case "IN":
                return hostProvider.getInHost();
            case "SG":
            default:
                return hostProvider.getSgHost();
        }
    }

    private static class HostFactory {

        public ICreditHostProvider createHostProvider() {
            // Env 0 selects the release hosts, and any other env value selects the test hosts.
            if (CreditConstant.getCreditEnv() == 0) {
                return new ReleaseHostProvider();
            } else {
                return new Test1HostProvider();
            }
        }
    }
}
