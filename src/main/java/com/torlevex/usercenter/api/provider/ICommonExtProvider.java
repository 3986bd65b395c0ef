package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.Map;

/**
 * App-level facts and hooks the shared code asks of the host app (route
 * /CommonBusiness/CommonExtProvider).
 */
public interface ICommonExtProvider extends IProvider {

    int getSplashIconId();

    int getAppIconId();

    int getAppVersion();

    String getAppName();

    String getOpenId();

    String instantVerson();

    String getWifiSsid();

    void upload(Map<String, String> allArgs);

    String getRegisterID();

    void refreshWhiteList();

    /**
     * The host app's version name.
     */
    default String getAppVersionName() {
        return McApkInfoHelper.getVersionName(McBaseApp.getContext());
    }
}
