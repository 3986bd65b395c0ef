package com.platform.usercenter.common.business;

import android.text.TextUtils;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * Which app the current account request is made for: the package set last, or this app.
 */
public class GlobalReqPackageManager {

    private static final GlobalReqPackageManager INSTANCE = new GlobalReqPackageManager();

    private volatile String reqAppinfo = CommonBusinessConstants.USER_CENTER_APPINFO;

    private GlobalReqPackageManager() {
    }

    public static GlobalReqPackageManager getInstance() {
        return INSTANCE;
    }

    public void setReqAppinfo(String appInfo) {
        reqAppinfo = appInfo == null ? CommonBusinessConstants.USER_CENTER_APPINFO : appInfo;
    }

    public String getPackageName() {
        return TextUtils.isEmpty(reqAppinfo) ? McBaseApp.getContext().getPackageName() : reqAppinfo;
    }
}
