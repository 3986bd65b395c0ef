package com.platform.usercenter.utils;

import com.platform.usercenter.support.network.UCURLProvider;

/**
 * Settings of the push and notification requests.
 */
public class NotificationConstants {

    private NotificationConstants() {
    }

    /**
     * The push server's base URL: the member server's.
     */
    public static String getServerPreUrl() {
        return UCURLProvider.getUCHTTPSURL();
    }
}
