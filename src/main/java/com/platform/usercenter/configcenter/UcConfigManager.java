/*
 * Gives callers typed values and raw results from the cloud config center. Map configs go to
 * ConfigMapManager, string configs to ConfigStringManager and full refreshes to
 * ConfigUpdateManager. Builder.build stores the start parameters and, on the first call only,
 * builds the cloud wrapper and both managers around the network callback. Until then each getter
 * returns its default or an error response, update calls return LiveData that never gets a value,
 * and map callbacks are dropped. Full-refresh callbacks can be registered before start because the
 * update manager exists from the beginning.
 */
package com.platform.usercenter.configcenter;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfigNetworkCallback;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.configcenter.manager.ConfigMapManager;
import com.platform.usercenter.configcenter.manager.ConfigStringManager;
import com.platform.usercenter.configcenter.manager.ConfigUpdateManager;
import com.platform.usercenter.configcenter.util.ConfigConvertHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The cloud config center: typed values out of the merged key-value configs, the string configs
 * (domain and normal whitelists) and refreshes. Built once at start by UcCommonInit through
 * Builder; before that every value is its default and refreshes do nothing.
 */
public class UcConfigManager {

    private static final String TAG = "UcConfigManager";
    private static final UcConfigManager INSTANCE = new UcConfigManager();

    /** The parameters given at start. */
    public InitParam initParam;

    /**
     * Null until the first build; each method tests the wrapper or a manager for null to tell that
     * the center has not started.
     */
    private CloudConfigCtrlWrapper cloudConfigCtrlWrapper;
    private ConfigMapManager mapManager;
    private ConfigStringManager stringManager;
    /**
     * Made eagerly, unlike the other managers, so callbacks added before start are kept.
     */
    private final ConfigUpdateManager updateManager = new ConfigUpdateManager();

    private UcConfigManager() {
    }

    public static UcConfigManager getInstance() {
        return INSTANCE;
    }

    private synchronized void init(Context context, InitParam param) {
        initParam = param;
        // Later builds replace initParam but keep the wrapper and managers made with the first
        // network callback.
        if (cloudConfigCtrlWrapper == null) {
            cloudConfigCtrlWrapper = new CloudConfigCtrlWrapper(param.configNetworkCallback);
            mapManager = new ConfigMapManager(cloudConfigCtrlWrapper);
            stringManager = new ConfigStringManager(cloudConfigCtrlWrapper);
        }
    }

    public CloudConfigCtrlWrapper getCloudConfigCtrlWrapper() {
        return cloudConfigCtrlWrapper;
    }

    /**
     * The value of a key in the merged map configs, read as clazz (text as it is, anything else
     * as JSON); the default when there is none or it doesn't parse.
     */
    public <T> T getValue(String key, T defaultValue, Class<T> clazz) {
        if (mapManager == null) {
            return defaultValue;
        }
        return mapManager.getValue(key, defaultValue, clazz);
    }

    /**
     * As getValue, for generic types.
     */
    public <T> T getTypeValue(String key, T defaultValue, Type type) {
        if (mapManager == null) {
            return defaultValue;
        }
        // The key's raw text comes out of the merged map; a failed map or a missing key gives an
        // error response and so the default.
        ConfigCommonResponse<String> response = ConfigConvertHelper.convertMapResponse2ValueResponse(mapManager.getMapConfig(), key);
        if (response.isSuccess() && !StringUtil.isEmpty(response.data)) {
            try {
                // Example: "[1,2]" with a List<Integer> type gives [1, 2]; JSON null gives null,
                // which becomes the default; malformed JSON is logged and also gives the default.
                T value = new Gson().fromJson(response.data, type);
                return value == null ? defaultValue : value;
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
        return defaultValue;
    }

    public ConfigCommonResponse<Map<String, String>> getMapConfig() {
        if (mapManager == null) {
            return ConfigCommonResponse.error("config center not started");
        }
        return mapManager.getMapConfig();
    }

    public ConfigCommonResponse<String> getStringConfig(ConfigTypeEnum typeEnum) {
        if (stringManager == null) {
            return ConfigCommonResponse.error("config center not started");
        }
        return stringManager.getStringConfig(typeEnum);
    }

    public LiveData<ConfigCommonResponse<Map<String, String>>> updateMapConfig() {
        if (mapManager == null) {
            // This LiveData is never set, so observers wait forever before start.
            return new MutableLiveData<>();
        }
        return mapManager.updateMapConfig();
    }

    public LiveData<ConfigCommonResponse<String>> updateStringConfig(ConfigTypeEnum typeEnum) {
        LiveData<ConfigCommonResponse<String>> data = stringManager == null ? null : stringManager.updateStringConfig(typeEnum);
        // Also covers the string manager returning no LiveData.
        return data == null ? new MutableLiveData<>() : data;
    }

    public void updateStringConfig(ConfigTypeEnum typeEnum, ConfigCallback<String> callback) {
        if (stringManager == null) {
            // Before start the callback is answered at once, on the calling thread.
            callback.onResponse(ConfigCommonResponse.error("config center not started"));
            return;
        }
        stringManager.updateStringConfig(typeEnum, callback);
    }

    public void updateAllConfig() {
        if (mapManager != null) {
            // Skipped entirely until the map manager exists.
            updateManager.updateAllConfig();
        }
    }

    /**
     * Told after each refresh of all configs.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addCustomUpdateCallback(ConfigCallback callback) {
        updateManager.addCustomUpdateCallback(callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void removeCustomUpdateCallback(ConfigCallback callback) {
        updateManager.removeCustomUpdateCallback(callback);
    }

    /**
     * Told the merged map configs whenever they are refreshed.
     */
    public void addConfigUpdateCallback(ConfigCallback<Map<String, String>> callback) {
        if (mapManager != null) {
            // Before start the callback is not kept, so it must be added again after build.
            mapManager.addConfigUpdateCallback(callback);
        }
    }

    /**
     * What the config center is started with.
     */
    public static class InitParam {
        public Map<String, String> customMap;
        public IConfigNetworkCallback configNetworkCallback;
    }

    public static class Builder {
        /**
         * The manager keeps this same object as initParam, so setters called on this Builder after
         * build still change it.
         */
        private final InitParam param = new InitParam();

        /** Extra values sent with every config request. */
        public Builder setCustomMap(Map<String, String> customMap) {
            param.customMap = customMap;
            return this;
        }

        public Builder setConfigNetworkCallback(IConfigNetworkCallback callback) {
            param.configNetworkCallback = callback;
            return this;
        }

        public UcConfigManager build(Context context) {
            INSTANCE.init(context, param);
            return INSTANCE;
        }
    }
}
