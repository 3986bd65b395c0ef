package com.platform.usercenter.mctools.os;

import android.content.Context;
import android.os.Process;

/**
 * Whether the app runs as the device's primary (first) user.
 */
public class MultiUserUtil {

    private static final int PER_USER_RANGE = 100000;

    private MultiUserUtil() {
    }

    public static boolean isPrimaryUser(Context context) {
        return Process.myUid() / PER_USER_RANGE == 0;
    }
}
