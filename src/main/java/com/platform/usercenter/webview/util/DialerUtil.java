package com.platform.usercenter.webview.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.platform.usercenter.mctools.McBaseApp;

/** Whether this device can place a phone call: it has telephony and an app that dials. */
public class DialerUtil {

    public static boolean isDialerSupport() {
        PackageManager packageManager = McBaseApp.getContext().getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        return dial.resolveActivity(packageManager) != null;
    }
}
