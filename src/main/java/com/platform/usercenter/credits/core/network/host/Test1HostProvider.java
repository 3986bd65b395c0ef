package com.platform.usercenter.credits.core.network.host;

import com.platform.usercenter.credits.data.CreditUrlProvider;

/**
 * The credits API's test base URL: the credits setting's or the test placeholder.
 */
public class Test1HostProvider extends ReleaseHostProvider {

    @Override
    protected String host() {
        return CreditUrlProvider.getHost(CreditUrlProvider.TEST_HOST) + "/";
    }
}
