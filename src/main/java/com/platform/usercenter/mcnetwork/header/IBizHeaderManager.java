/*
 * Supplies the app's values that UCHeaderHelperV1 and UCHeaderHelperV2 copy into the member
 * headers; an app overrides only what it knows.
 */
package com.platform.usercenter.mcnetwork.header;

import android.content.Context;

import java.util.Map;

/**
 * The app's values for the member request headers. Every value has a plain default.
 */
public interface IBizHeaderManager {

    default String extApp() {
        return "";
    }

    default int getUcSdkVersion() {
        return 0;
    }

    default String userDeviceID() {
        return "";
    }

    default String instantVerson() {
        return "0";
    }

    default String pushId() {
        return "";
    }

    default String fromPkg(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    default int fromPkgVersion(Context context, String bussinessId) {
        return 0;
    }

    default String getWifiSsid() {
        return "";
    }

    /**
     * Null adds no extra headers. UCHeaderHelperV2 merges a non-null map last, so its keys replace
     * same-named ones there.
     */
    default Map<String, String> getAppMap() {
        return null;
    }
}
