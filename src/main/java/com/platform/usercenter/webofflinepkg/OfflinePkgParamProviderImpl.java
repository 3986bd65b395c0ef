/*
 * Supplies device and app identity to the offline-package parameter interface: device id and model
 * come from DeviceInfoUtil, the version code is read through the stored Context, and the app id is
 * a fixed string.
 */
package com.platform.usercenter.webofflinepkg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.store.base.core.util.DeviceInfoUtil;

import offlineparam.ParamProvider;

public class OfflinePkgParamProviderImpl implements ParamProvider {

    Context context;

    public OfflinePkgParamProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public @NonNull
    String getDuid() {
        return DeviceInfoUtil.getCachedDUID();
    }

    @Override
    public @NonNull
    String getModel() {
        return DeviceInfoUtil.getModel();
    }

    @Override
    public int getAppVersionCode() {
        return DeviceInfoUtil.getVersionCode(context);
    }

    @Override
    public @NonNull String getAppId() {
        return "com.example.member";
    }
}
