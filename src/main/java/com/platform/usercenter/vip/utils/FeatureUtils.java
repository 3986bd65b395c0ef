package com.platform.usercenter.vip.utils;

import android.content.ContentResolver;

/**
 * Asks the device's OS feature list whether a named feature (such as the battery health page) is
 * present. The feature list is kept by the device maker's OS, which is not on this device, so no
 * feature is present.
 */
public class FeatureUtils {

    private FeatureUtils() {
    }

    public static boolean isFeatureSupport(ContentResolver resolver, String featureName) {
        return false;
    }
}
