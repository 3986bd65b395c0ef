package com.platform.usercenter.credits.core.network.host;

import com.platform.usercenter.credits.data.CreditUrlProvider;

/**
 * The credits API's release base URL: one host for every region, the credits setting's or the
 * placeholder (CreditUrlProvider).
 */
public class ReleaseHostProvider implements ICreditHostProvider {

    protected String host() {
        return CreditUrlProvider.getHost(CreditUrlProvider.RELEASE_HOST) + "/";
    }

    @Override
    public String getCnHost() {
        return host();
    }

    @Override
    public String getInHost() {
        return host();
    }

    @Override
    public String getSgHost() {
        return host();
    }
}
