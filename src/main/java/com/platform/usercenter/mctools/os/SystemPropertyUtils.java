package com.platform.usercenter.mctools.os;

import java.lang.reflect.Method;

/**
 * Reads a system property through android.os.SystemProperties; the default when it can't.
 */
public class SystemPropertyUtils {

    private SystemPropertyUtils() {
    }

    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Throwable t) {
            return def;
        }
    }
}
