/*
 * Supplies business header values for user center requests by overriding the default biz header.
 * Most values come from providers looked up through ARouter at call time, with fallback values
 * when a provider is missing. The package name and version code come from the app itself.
 * getAppMap builds its map once, holding the dynamic UI version, and updates the CTA status entry
 * on every call.
 */
package com.platform.usercenter.net;

import android.content.Context;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcnetwork.header.IBizHeaderManager;
import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.notification.api.INoticeProvider;
import com.platform.usercenter.util.AppInfoUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description 安全apk 请求头 适配
 */
public class SecurityApkBizHeader extends UCDefaultBizHeader {

    private static final String KEY_DYNAMIC_UI_VERSION = "dynamicUIVersion2";

    private static final String KEY_CTA_STATUS = "ctaCtatus";

    private static final String TAG = "SecurityApkBizHeader";
    private static final String USERCENTER_SCRECTKEY = "YOUR_USERCENTER_SECRET_KEY";


    /**
     * Built lazily by getAppMap and returned as the same instance each time, so later CTA updates
     * show up in a map a caller already holds.
     */
    Map<String, String> appMap;
    /**
     * -1 marks the version as not yet read from the store.
     */
    private int version = -1;


    @Override
    public String extApp() {
        // Joins the key, the version code and the package name with "/". For example, version code
        // 120 and package "a.b" give the key followed by "/120/a.b".
        return USERCENTER_SCRECTKEY +
                "/" +
                McApkInfoHelper.getVersionCode(McBaseApp.getContext()) +
                "/" +
                AppInfoUtil.getPackageName();
    }

    @Override
    public int getUcSdkVersion() {
        Object dynamicProvider = ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        // instanceof is also false for a null lookup result, which then falls back to the default
        // SDK version.
        if (dynamicProvider instanceof ICommonExtProvider) {
            ICommonExtProvider securityIProvider = (ICommonExtProvider) dynamicProvider;
            return securityIProvider.getAppVersion();
        }
        return super.getUcSdkVersion();
    }


    @Override
    public String userDeviceID() {
        return ((INoticeProvider) ARouter.getInstance().build("/ucBusiness/notice").navigation()).deviceId();
    }

    @Override
    public String instantVerson() {
        ICommonExtProvider dynamicProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        // Falls back to "0" when the provider is unavailable.
        return dynamicProvider != null ? dynamicProvider.instantVerson() : "0";

    }

    @Override
    public String pushId() {
        ICommonExtProvider dynamicProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        return dynamicProvider != null ? dynamicProvider.getRegisterID() : "";
    }

    @Override
    public String fromPkg(Context context) {
        return AppInfoUtil.getPackageName();
    }

    @Override
    public int fromPkgVersion(Context context, String bussinessId) {
        // Both parameters are ignored; the host app's version code is reported for every business
        // id.
        return McApkInfoHelper.getVersionCode(McBaseApp.getContext());
    }

    @Override
    public String getWifiSsid() {
        ICommonExtProvider dynamicProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        return dynamicProvider != null ? dynamicProvider.getWifiSsid() : "";
    }

    @Override
    public Map<String, String> getAppMap() {
        // The map is created once and reused, so the dynamic UI version is read from the store
        // only on the first call. Later store changes are not seen by this instance.
        if (appMap == null) {
            appMap = new HashMap<>();
            if (version == -1) {
                // The preference key is the literal string "KEY_DYNAMIC_UI_VERSION"; the
                // constant's value is used only as the map key. A missing entry gives 0.
                version = McSpHelper.getStore(McBaseApp.getContext()).getInt(
                        "KEY_DYNAMIC_UI_VERSION", 0);
            }
            appMap.put(KEY_DYNAMIC_UI_VERSION, String.valueOf(version));
        }
        // CTA status is read again on every call so the cached map carries the latest value.
        // Without a provider, any earlier status entry stays as it was.
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        if (ctaProvider != null) {
            appMap.put(KEY_CTA_STATUS, String.valueOf(ctaProvider.getCtaStatus()));
        }
        return appMap;
    }
}
