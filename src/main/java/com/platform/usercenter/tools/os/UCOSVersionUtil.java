/*
 * Static forwarder: the OS version code comes straight from McOsVersionUtil, with nothing cached
 * or adjusted here.
 */
package com.platform.usercenter.tools.os;

import com.platform.usercenter.mctools.os.McOsVersionUtil;

/**
 * The older name of McOsVersionUtil.
 */
public class UCOSVersionUtil {

    private UCOSVersionUtil() {
    }

    public static int getOSVersionCode() {
        return McOsVersionUtil.getOSVersionCode();
    }
}
