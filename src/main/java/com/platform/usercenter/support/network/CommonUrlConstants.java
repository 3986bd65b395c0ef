package com.platform.usercenter.support.network;

/**
 * Server prefixes of the member documents (agreements, privacy pages): the member base URL.
 */
public class CommonUrlConstants {

    public static String getUserCenterDocServerPre() {
        return UCURLProvider.getUCHTTPSURL();
    }
}
