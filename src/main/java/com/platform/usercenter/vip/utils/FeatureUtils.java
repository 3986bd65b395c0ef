package com.platform.usercenter.vip.utils;

import android.content.ContentResolver;

import feature.FeatureChecker;

/**
 * Asks whether the device declares a named OS feature (such as the battery health page), through
 * the system feature checker.
 */
public class FeatureUtils {

    private FeatureUtils() {
    }

    public static boolean isFeatureSupport(ContentResolver resolver, String featureName) {
        return FeatureChecker.hasFeature(featureName);
    }
}
