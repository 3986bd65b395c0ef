package com.platform.usercenter.common.util;

/**
 * Creates an optional implementation by class name; null when it isn't in this build.
 */
public class AcRefInvokeUtil {

    private AcRefInvokeUtil() {
    }

    public static <T> T createObject(String className, Class<T> type) {
        try {
            Class<?> clazz = Class.forName(className);
            Object object = clazz.getDeclaredConstructor().newInstance();
            return type.isInstance(object) ? type.cast(object) : null;
        } catch (Throwable t) {
            AcLogUtil.e("AcRefInvokeUtil", "createObject " + className + ": " + t);
            return null;
        }
    }
}
