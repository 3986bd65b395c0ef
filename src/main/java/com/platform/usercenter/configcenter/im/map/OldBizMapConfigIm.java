/*
 * Serves the older business key-value config through static state that every instance shares. The
 * cache is filled from ConfigBizSpHelper.getBizConfig. When that is empty, it falls back to a JSON
 * string stored under "usercenter_system_config". The network refresh is delegated to an
 * AppConfigViewModel held only through a WeakReference and rebuilt on demand. updateAppConfig
 * reloads the local cache, then passes the shared cacheMap and the callback to that model and
 * returns its LiveData. If no model can be obtained, it reports an error itself.
 */
package com.platform.usercenter.configcenter.im.map;

import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.repository.AppConfigViewModel;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * old key-value data
 */
public final class OldBizMapConfigIm implements IConfig<Map<String, String>> {


    /**
     * Weakly held, so the garbage collector may clear it at any time; checkAppConfig and
     * createAppConfig rebuild it when needed.
     */
    private static WeakReference<AppConfigViewModel> weakReference;
    /**
     * Static, so every instance and the static methods read and write one map.
     */
    private static Map<String, String> cacheMap = new ConcurrentHashMap<>();

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateAppConfig(null);
    }

    @Override
    public Map<String, String> getConfig() {
        // An empty cache triggers a reload from storage on each call until entries appear.
        if (cacheMap == null || cacheMap.isEmpty()) {
            initCacheConfig();
        }
        return cacheMap == null ? new ArrayMap<>(0) : cacheMap;
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> iCallback) {
        updateAppConfig(iCallback);
    }


    public static AppConfigViewModel checkAppConfig() {
        if (weakReference == null || weakReference.get() == null) {
            createAppConfig();
        }
        // Once createAppConfig returns, the new model is only weakly held, so this get can yield
        // null; updateAppConfig handles that case.
        return weakReference.get();
    }

    private static void createAppConfig() {
        if (weakReference == null || weakReference.get() == null) {
            AppConfigViewModel appConfig = new AppConfigViewModel();
            weakReference = new WeakReference<>(appConfig);
        }
    }

    /**
     * get old bizConfig resource
     *
     * @return old Key-Value map-data
     */
    private static Map<String, String> getV1BizConfig() {
        // The empty-string default leads parseString2Map to return null, so a missing key gives no
        // fallback data.
        String appConfigStr = ConfigBizSpHelper.getSpValue(McBaseApp.getContext(), "usercenter_system_config", "");
        if (appConfigStr == null) {
            return null;
        }
        return parseString2Map(McBaseApp.getContext(), appConfigStr);
    }

    /**
     * load the cached biz config into memory
     */
    public static void initCacheConfig() {
        Map<String, String> returnConfig = ConfigBizSpHelper.getBizConfig(McBaseApp.getContext());
        if (returnConfig == null || returnConfig.isEmpty()) {
            // The older JSON string is consulted only when the primary stored map is empty.
            returnConfig = getV1BizConfig();
        }
        if (returnConfig != null && !returnConfig.isEmpty()) {
            McLogUtil.d("UcConfigCenter", "initCacheConfig biz config use cache");
            // Merges without removing anything, so keys dropped from storage remain in memory.
            cacheMap.putAll(returnConfig);
        }
    }

    /**
     * convert Str to Map
     */
    private static Map<String, String> parseString2Map(Context context, String valueOrign) {
        // Empty input returns null, and malformed JSON is logged and also returns null.
        if (!StringUtil.isEmpty(valueOrign)) {
            try {
                Gson gson = new Gson();
                Map<String, String> returnMap = gson.fromJson(valueOrign, new TypeToken<Map<String, String>>() {
                }.getType());

                return returnMap;
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
                return null;
            }
        }
        return null;
    }

    public static LiveData<ConfigCommonResponse<Map<String, String>>> updateAppConfig(ConfigCallback<Map<String, String>> iCallback) {
        // Runs every time, so stored entries are merged into the cache again even when it is
        // already filled.
        initCacheConfig();
        McLogUtil.d("config updateAppConfig biz");
        AppConfigViewModel appConfigViewModel = checkAppConfig();
        if (appConfigViewModel == null) {
            // A new LiveData carries the error, and the callback receives the same response.
            MutableLiveData<ConfigCommonResponse<Map<String, String>>> data = new MutableLiveData<>();
            ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.error("viewModel is null");
            data.postValue(response);
            if (iCallback != null) {
                iCallback.onResponse(response);
            }
            return data;
        } else {
            // The shared cacheMap is passed along, so the model works on the same map that
            // getConfig returns.
            return appConfigViewModel.updateAppConfig(cacheMap, iCallback);
        }
    }

}
