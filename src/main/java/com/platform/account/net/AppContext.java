/*
 * Process-wide static store for the application Context, the current AppConfig and per-base-URL
 * HostConfig entries. init fills the first two, and setAppConfig replaces only the config. Host
 * configs are filed and looked up under the same normalized form of the base URL.
 */
package com.platform.account.net;

import android.content.Context;

import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.HostConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;
import okhttp3.HttpUrl;

public abstract class AppContext {


    private static Context appContext;
    private static AppConfig appConfig;
    /**
     * Keyed by normalizeBaseUrl output. A ConcurrentHashMap rejects null keys and values, which is
     * why both register and lookup check for null first.
     */
    private static Map<String, HostConfig> hostConfigs = new ConcurrentHashMap();

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * When parsing succeeds the key is rebuilt through HttpUrl.Builder; if it throws, the raw
     * baseUrl is used. Registration builds its keys the same way, so a config is found only if this
     * string equals its registered key.
     */
    public static HostConfig getHostConfig(String baseUrl) {
        if (baseUrl == null) {
            return null;
        } else {
            return (HostConfig)hostConfigs.get(normalizeBaseUrl(baseUrl));
        }
    }

    public static void setAppConfig(AppConfig appConfig) {
        AppContext.appConfig = appConfig;
    }

    public static void init(Context context, AppConfig appConfig) {
        AppContext.appContext = context;
        AppContext.appConfig = appConfig;
    }

    public static void registerHostConfig(String baseUrl, HostConfig hostConfig) {
        // Registering the same normalized URL twice replaces the earlier config. A null argument
        // stores nothing and only logs a warning.
        if (baseUrl != null && hostConfig != null) {
            hostConfigs.put(normalizeBaseUrl(baseUrl), hostConfig);
        } else {
            Logger2.warn("AppContext", "baseUrl or hostConfig is null");
        }
    }

    /**
     * Returns the rebuilt string only when the first call gives a non-null result and no step
     * throws. Otherwise the input comes back unchanged, so a non-null input never yields null.
     */
    private static String normalizeBaseUrl(String baseUrl) {
        try {
            HttpUrl httpUrl = HttpUrl.n(baseUrl);
            if (httpUrl != null) {
                return (new HttpUrl.Builder()).h(httpUrl.j()).r(httpUrl.w()).c().toString();
            }
        } catch (Exception e) {
            Logger2.warn("AppContext", "exception = " + e.getMessage());
        }
        return baseUrl;
    }
}
