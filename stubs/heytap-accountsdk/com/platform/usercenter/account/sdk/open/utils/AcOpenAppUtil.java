/*
 * Stand-in for the open account SDK's app helper: whether the SDK runs as the export (overseas)
 * build, read from the app's area flavour ("china" here).
 */
package com.platform.usercenter.account.sdk.open.utils;

import com.platform.usercenter.oplus.member.BuildConfig;

public final class AcOpenAppUtil {

    private AcOpenAppUtil() {
    }

    public static boolean isExp() {
        return !"china".equals(BuildConfig.FLAVOR_area);
    }
}
