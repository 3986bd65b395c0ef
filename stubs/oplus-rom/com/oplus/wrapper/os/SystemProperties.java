// Stands in for the vendor ROM's system-property wrapper, which only the vendor's devices carry and no
// registry serves: reads the property through the platform's android.os.SystemProperties.
package com.oplus.wrapper.os;

import java.lang.reflect.Method;

public class SystemProperties {

    public static String get(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }
}
