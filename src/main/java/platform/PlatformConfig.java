/*
 * Shared platform settings: a retry limit, a cache duration, and the service package chosen by OS
 * version.
 */
package platform;

import core.DeviceChecker;

/**
 * 平台配置。
 */
public abstract class PlatformConfig {

    public static int maxRetryCount = 40;

    /**
     * Two hours: 2 × 60 × 60 × 1000 = 7,200,000 ms.
     */
    public static long cacheDurationMillis = 2 * 60 * 60 * 1000L;

    public static String getServicePackage() {
        if (DeviceChecker.isNewOs()) {
            return "com.oplus.appplatform";
        }
        return (String) getDefaultPackage();
    }

    private static Object getDefaultPackage() {
        return DefaultPackages.getFallbackPackage();
    }
}
