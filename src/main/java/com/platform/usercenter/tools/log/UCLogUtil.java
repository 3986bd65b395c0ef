/*
 * Forwards each overload to the McLogUtil method with the same level and arguments, so the tag,
 * message and throwable variants behave exactly as there.
 */
package com.platform.usercenter.tools.log;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * The older name of McLogUtil.
 */
public class UCLogUtil {

    /**
     * Only static methods; the private constructor stops instances.
     */
    private UCLogUtil() {
    }

    public static void e(String msg) {
        McLogUtil.e(msg);
    }

    public static void e(Throwable t) {
        McLogUtil.e(t);
    }

    public static void e(String tag, String msg) {
        McLogUtil.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        McLogUtil.e(tag, t);
    }

    /**
     * Warning has only the tagged form.
     */
    public static void w(String tag, String msg) {
        McLogUtil.w(tag, msg);
    }

    public static void i(String msg) {
        McLogUtil.i(msg);
    }

    public static void i(String tag, String msg) {
        McLogUtil.i(tag, msg);
    }

    public static void d(String msg) {
        McLogUtil.d(msg);
    }

    public static void d(String tag, String msg) {
        McLogUtil.d(tag, msg);
    }
}
