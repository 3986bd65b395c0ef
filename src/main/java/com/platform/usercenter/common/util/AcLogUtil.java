/*
 * Forwards error and info logs, with a message or a throwable, under the caller's tag to McLogUtil
 * unchanged.
 */
package com.platform.usercenter.common.util;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * The account code's logger (McLogUtil).
 */
public class AcLogUtil {

    private AcLogUtil() {
    }

    public static void e(String tag, String msg) {
        McLogUtil.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        McLogUtil.e(tag, t);
    }

    public static void i(String tag, String msg) {
        McLogUtil.i(tag, msg);
    }
}
