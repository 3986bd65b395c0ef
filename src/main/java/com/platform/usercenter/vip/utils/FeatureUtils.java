package com.platform.usercenter.vip.utils;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * Device feature switches. The device's own feature list (a system provider) is not part of this
 * build; a name the package manager reports as a system feature counts as supported, any other
 * as not supported.
 */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static boolean isFeatureSupport(ContentResolver resolver, String featureName) {
        if (resolver == null || featureName == null || featureName.isEmpty()) {
            return false;
        }
        PackageManager packageManager = McBaseApp.getContext().getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(featureName);
    }
}
