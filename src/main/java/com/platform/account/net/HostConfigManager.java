/*
 * Keeps per-base-URL host mappings fresh by saving each dynamic host response to preferences as
 * JSON under key_host_config_ plus the base URL. Its success time goes under key_pre_success_time_
 * plus the same URL. init restores unexpired saved entries into AppContext at startup.
 * loadHostConfig serves the registered config while it is inside its refresh window; otherwise it
 * requests a new one, saves it and registers it. Both paths read refreshInterval as minutes and
 * compare it with elapsed seconds, and both need AppContext to already hold a Context for
 * preference access.
 */
package com.platform.account.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.account.net.app.HostConfig;
import com.platform.account.net.netrequest.bean.DynamicHostResponse;
import com.platform.account.net.utils.SpUtils;

import dynamichost.DynamicHostApi;
import logging.Logger2;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class HostConfigManager {

    /**
     * Returns null when the mapping string is empty or fails to parse, because
     * parseCountryDomainMapping then yields an empty map. Callers treat null as no usable config.
     */
    private static HostConfig createHostConfig(DynamicHostResponse dynamicHost, long preSuccessTimeMillis) {
        Map<String, String> hostConfigMap = parseCountryDomainMapping(dynamicHost.getCountryDomainMapping());
        Logger2.debug("HostConfigManager", "createHostConfig, host config map = " + hostConfigMap);
        return hostConfigMap.isEmpty() ? null : new HostConfig(hostConfigMap, dynamicHost.getRefreshInterval(), preSuccessTimeMillis);
    }

    private static String buildHostConfigKey(String baseUrl) {
        return "key_host_config_" + baseUrl;
    }

    private static String buildPreSuccessTimeKey(String baseUrl) {
        return "key_pre_success_time_" + baseUrl;
    }

    /**
     * Scans every stored preference and skips keys without the host-config prefix, blank values,
     * JSON that does not parse, expired entries and empty mappings. Each remaining entry is
     * registered without a network call.
     */
    public static void init() {
        for (Map.Entry<?, ?> item : ((Map<?, ?>) SpUtils.getAll(AppContext.getAppContext())).entrySet()) {
            if (item.getKey() == null || !((String) item.getKey()).startsWith("key_host_config_")) {
                continue;
            }

            // The stored key carries the raw base URL that was passed to loadHostConfig.
            // AppContext normalizes it again on registration, so lookups by the same URL still
            // match.
            String baseUrl = ((String)item.getKey()).substring("key_host_config_".length());
            String hostConfigContent = (String)item.getValue();
            if (TextUtils.isEmpty(hostConfigContent)) {
                Logger2.debug("HostConfigManager", "init, hostConfigContent is null or empty");
                continue;
            }

            Gson gson = new Gson();
            Type typeToken = (new TypeToken<DynamicHostResponse>() {
            }).getType();
            DynamicHostResponse dynamicHost = null;

            try {
                 dynamicHost = (DynamicHostResponse) gson.fromJson(hostConfigContent, typeToken);
            } catch (Exception e) {
                Logger2.debug("HostConfigManager", "init, exception = " + e.getMessage());
            }

            if (dynamicHost == null) {
                Logger2.debug("HostConfigManager", "init, dynamicHost is null");
                continue;
            }

            // A missing timestamp defaults to 0, which makes the elapsed time roughly the whole
            // epoch in seconds. Such an entry therefore counts as expired unless its refresh
            // interval is enormous.
            long preSuccessTimeMillis = SpUtils.getLong(AppContext.getAppContext(), buildPreSuccessTimeKey(baseUrl), 0L);
            long intervalInSecond = (System.currentTimeMillis() - preSuccessTimeMillis) / 1000L;
            Logger2.debug("HostConfigManager", "init, currentTimeMillis is: " + System.currentTimeMillis());
            Logger2.debug("HostConfigManager", "init, preSuccessTimeMillis is: " + preSuccessTimeMillis);
            Logger2.debug("HostConfigManager", "init, intervalInSecond is: " + intervalInSecond);
            // Example: refreshInterval 30 gives a limit of 1800 seconds. An entry saved 1000
            // seconds ago is kept, while one saved 2000 seconds ago is skipped. Exactly equal to
            // the limit still counts as fresh, matching loadHostConfig.
            if (intervalInSecond > dynamicHost.getRefreshInterval() * 60L) {
                Logger2.debug("HostConfigManager", "init, dynamic host is expired");
            } else {
                Logger2.debug("HostConfigManager", "init, dynamic host is not expired");
                if (TextUtils.isEmpty(dynamicHost.getCountryDomainMapping())) {
                    Logger2.debug("HostConfigManager", "init, dynamicHost.getCountryDomainMapping() is null or empty");
                } else {
                    HostConfig hostConfig = createHostConfig(dynamicHost, preSuccessTimeMillis);
                    if (hostConfig != null) {
                        AppContext.registerHostConfig(baseUrl, hostConfig);
                    }
                }
            }
        }
    }

    /**
     * Returns true when a config is available afterwards: either the registered one is still
     * inside its window, or a fresh response was fetched, saved and registered. A null or empty
     * response, a mapping with no entries, or any exception returns false and leaves the existing
     * registration as it was.
     */
    public static boolean loadHostConfig(String baseUrl) {
        try {
            boolean hostConfigFromCache = false;
            HostConfig hostConfig = AppContext.getHostConfig(baseUrl);
            long intervalInSecond;
            if (hostConfig != null) {
                Logger2.debug("HostConfigManager", "loadHostConfig, host config is in memory");
                intervalInSecond = (System.currentTimeMillis() - hostConfig.getPreSuccessTime()) / 1000L;
                Logger2.debug("HostConfigManager", "loadHostConfig, currentTimeMillis is: " + System.currentTimeMillis());
                Logger2.debug("HostConfigManager", "loadHostConfig, preSuccessTime is: " + hostConfig.getPreSuccessTime());
                Logger2.debug("HostConfigManager", "loadHostConfig, intervalInSecond is: " + intervalInSecond);
                if (intervalInSecond <= hostConfig.getRefreshInterval() * 60L) {
                    Logger2.debug("HostConfigManager", "loadHostConfig, dynamic host is not expired");
                    hostConfigFromCache = true;
                } else {
                    Logger2.debug("HostConfigManager", "loadHostConfig, dynamic host is expired");
                }
            } else {
                Logger2.debug("HostConfigManager", "loadHostConfig, host config is not in memory");
                hostConfigFromCache = false;
            }

            if (hostConfigFromCache) {
                return true;
            }

            DynamicHostResponse response = DynamicHostApi.requestDynamicHost(baseUrl);
            if (response == null || TextUtils.isEmpty(response.getCountryDomainMapping())) {
                Logger2.debug("HostConfigManager", "loadHostConfig, response is null or country domain content is empty");
                return false;
            }

            // The variable is reused here to hold the success timestamp in milliseconds. That
            // value becomes both the saved pre-success time and the start of the new config's
            // window.
            intervalInSecond = System.currentTimeMillis();
            Logger2.debug("HostConfigManager", "loadHostConfig, preSuccessTimeMillis is: " + intervalInSecond);
            HostConfig newHostConfig = createHostConfig(response, intervalInSecond);
            if (newHostConfig == null) {
                Logger2.debug("HostConfigManager", "loadHostConfig, hostConfig is null");
                return false;
            }

            // Saving first keeps the stored response and timestamp identical to what the in-memory
            // config was built from, so a later init restores an equivalent entry.
            saveHostConfig(baseUrl, response, intervalInSecond);
            AppContext.registerHostConfig(baseUrl, newHostConfig);
        } catch (Exception e) {
            Logger2.debug("HostConfigManager", "loadHostConfig, exception = " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Starts from an empty map, so a blank string or a parse exception yields an empty result
     * rather than null. On success, the map Gson produces replaces it.
     */
    private static Map<String, String> parseCountryDomainMapping(String mappingContent) {
        Map<String, String> hostConfigMap = new ConcurrentHashMap<>();
        if (!TextUtils.isEmpty(mappingContent)) {
            try {
                Gson gson = new Gson();
                Type typeToken = (new TypeToken<Map<String, String>>() {
                }).getType();
                hostConfigMap = (Map<String, String>) gson.fromJson(mappingContent, typeToken);
            } catch (Exception e) {
                Logger2.error("HostConfigManager", e.toString());
            }
        }

        return hostConfigMap;
    }

    /**
     * The whole response is stored, not just the mapping, so init can recover the refresh interval
     * along with the domains.
     */
    private static void saveHostConfig(String baseUrl, DynamicHostResponse dynamicHost, long preSuccessTimeMillis) {
        if (dynamicHost != null) {
            Gson gson = new Gson();
            SpUtils.putString(AppContext.getAppContext(), buildHostConfigKey(baseUrl), gson.toJson(dynamicHost));
            SpUtils.putLong(AppContext.getAppContext(), buildPreSuccessTimeKey(baseUrl), preSuccessTimeMillis);
        }
    }
}
