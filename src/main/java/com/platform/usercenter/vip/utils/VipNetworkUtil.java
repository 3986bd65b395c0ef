package com.platform.usercenter.vip.utils;

/**
 * Tells a failed request's code apart: -1 is a call that got no reply (no network), any other
 * code came from the server.
 */
public final class VipNetworkUtil {
    private static final int CODE_NO_REPLY = -1;

    private VipNetworkUtil() {
    }

    public static boolean isNotNetworkError(int code) {
        return code != CODE_NO_REPLY;
    }
}
