/*
 * Singleton entry point, kept from code shrinking by @Keep, that sets up the networking layer. It
 * answers host lookups from the HostConfig registered in AppContext for a base URL type, and each
 * lookup returns null when no config is registered.
 */
package com.platform.account.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.HostConfig;
import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.utils.NetInitializer;

import logging.Logger2;

@Keep

public class NetRequestManager {

    private static final String TAG = "NetRequestManager";

    /**
     * A null or empty region falls back to the config's default host; otherwise
     * HostConfig.getHostByRegion makes the choice.
     */
    public String getHostByRegion(String baseUrlType, String region) {
        HostConfig hostConfig = AppContext.getHostConfig(baseUrlType);
        if (hostConfig != null) {
            if (!TextUtils.isEmpty(region)) {
                return AppContext.getHostConfig(baseUrlType).getHostByRegion(region);
            }
            else {
                return getDefaultHost(baseUrlType);
            }
        }
        else {
            return null;
        }
    }

    /**
     * defaultBaseUrl reaches HostConfig only on the region path. An empty region still returns the
     * default host, not defaultBaseUrl.
     */
    public String getHostByRegion(String baseUrlType, String region, String defaultBaseUrl) {
        HostConfig hostConfig = AppContext.getHostConfig(baseUrlType);
        if (hostConfig != null) {
            if (!TextUtils.isEmpty(region)) {
                return AppContext.getHostConfig(baseUrlType).getHostByRegion(region, defaultBaseUrl);
            }
            else {
                return getDefaultHost(baseUrlType);
            }
        }
        else {
            return null;
        }
    }

    /**
     * Holder idiom: the instance is created when this class is first loaded, which happens on the
     * first getInstance call.
     */
    private abstract static class SingletonHolder {
        private static NetRequestManager instance = new NetRequestManager();
    }

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return SingletonHolder.instance;
    }

    public AppConfig getAppConfig() {
        return AppContext.getAppConfig();
    }

    public String getDefaultHost(String baseUrlType) {
        HostConfig hostConfig = AppContext.getHostConfig(baseUrlType);
        if (hostConfig != null) {
            return AppContext.getHostConfig(baseUrlType).getDefaultHost();
        }
        else {
            return null;
        }
    }

    public String getHostByCurrentRegion(String baseUrlType) {
        return AppContext.getAppConfig() != null && !TextUtils.isEmpty(AppContext.getAppConfig().getRegion())
                ? getHostByRegion(baseUrlType, AppContext.getAppConfig().getRegion())
                : getDefaultHost(baseUrlType);
    }

    /**
     * AppContext is filled first because HostConfigManager.init reads the Context from it to scan
     * preferences, and that restore runs last, after the logger is set up. A null context or
     * config logs an error and initializes nothing.
     */
    public void init(Context context, AppConfig appConfig) {
        if (context != null && appConfig != null) {
            AppContext.init(context, appConfig);
            NetInitializer.init(context);
            CloudLogLevel logLevel = appConfig.getLogLevel();
            Logger2.init(context, logLevel, appConfig.getLogProvider());
            HostConfigManager.init();
        } else {
            Log.e(TAG, "context or appConfig is null");
        }
    }

    public void setAppConfig(AppConfig appConfig) {
        if (appConfig != null) {
            AppContext.setAppConfig(appConfig);
        }
    }
}
