/*
 * Gathers key-value configuration from five sources. Each is an IConfig kept in mapConfigSparse
 * under its ConfigTypeEnum ordinal and created lazily by initConfigIfNeed, which every public
 * update and read path except addConfigUpdateCallback calls first. An update calls updateConfig on
 * all five sources and hands the results, together with the registered callbacks, to
 * LiveDataHelper.mergeMapResponse on the main thread, posting there when called from another
 * thread. A read merges every source's current map into one response, and the first read made
 * while callbacks are registered also pushes that response to them once. getValue adds a
 * single-key lookup and typed parsing on top of that read.
 */
package com.platform.usercenter.configcenter.manager;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.configcenter.im.map.CommonKvConfigIm;
import com.platform.usercenter.configcenter.im.map.ConditionKvConfigIm;
import com.platform.usercenter.configcenter.im.map.OldBizMapConfigIm;
import com.platform.usercenter.configcenter.im.map.RealtimeKvConfigIm;
import com.platform.usercenter.configcenter.im.map.UniformityKvConfigIm;
import com.platform.usercenter.configcenter.util.ConfigConvertHelper;
import com.platform.usercenter.configcenter.util.LiveDataHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigMapManager {

    /**
     * Keyed by ConfigTypeEnum ordinal; the ascending key order of this array decides which source
     * wins when getMapConfig meets the same key in two sources.
     */
    SparseArray<IConfig<Map<String, String>>> mapConfigSparse = null;

    /**
     * A callback is held only through a SoftReference, so one with no other strong reference may
     * be cleared by the garbage collector and is then skipped; iterating this synchronized wrapper
     * requires holding its lock.
     */
    Set<SoftReference<ConfigCallback<Map<String, String>>>> callbackSet;
    CloudConfigCtrlWrapper cloudConfigCtrlWrapper = null;
    /**
     * Consumed by the first cache delivery in getMapConfigInner and never reset here, so that
     * delivery happens at most once per manager.
     */
    AtomicBoolean cacheCallbackFlag = new AtomicBoolean(false);

    /**
     * Only a main-thread caller gets the merged LiveData. From any other thread the merge is
     * posted to the UI thread and its LiveData is dropped, so the caller receives an empty
     * MutableLiveData that this method never sets.
     */
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateMapConfig() {
        initConfigIfNeed();
        // KV_REALTIME is left out of this guard but used below; initConfigIfNeed, called just
        // above, creates that slot as well.
        if (mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()) != null) {
            if (BackgroundExecutor.isMainThread()) {
                return LiveDataHelper.mergeMapResponse(
                        callbackSet,
                        mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.KV_REALTIME.ordinal()).updateConfig()
                );
            } else {
                //往主线程投递。
                BackgroundExecutor.runOnUiThread(() -> {
                    LiveDataHelper.mergeMapResponse(
                            callbackSet,
                            mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.KV_REALTIME.ordinal()).updateConfig()
                    );
                });
            }
        }
        return new MutableLiveData<>();
    }

    /**
     * The callback is added before the merge starts, so it is already in callbackSet when that set
     * is handed to mergeMapResponse; nothing is returned from either branch.
     */
    public void updateMapConfig(ConfigCallback<Map<String, String>> mapConfigCallback) {
        initConfigIfNeed();
        // SoftReference compares by identity, so registering the same callback twice stores two
        // separate entries.
        SoftReference softReference = new SoftReference<>(mapConfigCallback);
        callbackSet.add(softReference);
        if (mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()) != null
                && mapConfigSparse.get(ConfigTypeEnum.KV_REALTIME.ordinal()) != null) {
            if (BackgroundExecutor.isMainThread()) {
                LiveDataHelper.mergeMapResponse(
                        callbackSet,
                        mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()).updateConfig(),
                        mapConfigSparse.get(ConfigTypeEnum.KV_REALTIME.ordinal()).updateConfig()
                );
            } else {
                //往主线程投递。
                BackgroundExecutor.runOnUiThread(() -> {
                    LiveDataHelper.mergeMapResponse(
                            callbackSet,
                            mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()).updateConfig(),
                            mapConfigSparse.get(ConfigTypeEnum.KV_REALTIME.ordinal()).updateConfig()
                    );
                });
            }
        }

    }

    public ConfigMapManager(CloudConfigCtrlWrapper cloudConfigCtrlWrapper) {
        this.cloudConfigCtrlWrapper = cloudConfigCtrlWrapper;
        mapConfigSparse = new SparseArray<>(2);
        this.callbackSet = Collections.synchronizedSet(new HashSet<>(0));
    }

    /**
     * Synchronized on this so two callers cannot create two instances for one slot; only empty
     * slots are filled, so repeated calls keep the existing sources. BIZ_CONFIG is built without
     * the cloud config wrapper.
     */
    synchronized private void initConfigIfNeed() {
        if (mapConfigSparse == null) {
            mapConfigSparse = new SparseArray<>();
        }
        if (mapConfigSparse.get(ConfigTypeEnum.TECH_CONFIG.ordinal()) == null) {
            mapConfigSparse.put(ConfigTypeEnum.TECH_CONFIG.ordinal(), new CommonKvConfigIm(cloudConfigCtrlWrapper));
        }
        if (mapConfigSparse.get(ConfigTypeEnum.BIZ_CONFIG.ordinal()) == null) {
            mapConfigSparse.put(ConfigTypeEnum.BIZ_CONFIG.ordinal(), new OldBizMapConfigIm());
        }
        if (mapConfigSparse.get(ConfigTypeEnum.KV_UNIFORMITY.ordinal()) == null) {
            mapConfigSparse.put(ConfigTypeEnum.KV_UNIFORMITY.ordinal(), new UniformityKvConfigIm(cloudConfigCtrlWrapper));
        }
        if (mapConfigSparse.get(ConfigTypeEnum.KV_CONDITION.ordinal()) == null) {
            mapConfigSparse.put(ConfigTypeEnum.KV_CONDITION.ordinal(), new ConditionKvConfigIm(cloudConfigCtrlWrapper));
        }
        if (mapConfigSparse.get(ConfigTypeEnum.KV_REALTIME.ordinal()) == null) {
            mapConfigSparse.put(ConfigTypeEnum.KV_REALTIME.ordinal(), new RealtimeKvConfigIm(cloudConfigCtrlWrapper));
        }
    }


    /**
     * Only registers; it starts no update and creates no sources, and a callback added after the
     * one-time cache delivery does not receive that cached response.
     */
    public void addConfigUpdateCallback(ConfigCallback<Map<String, String>> callback) {
        if (callbackSet != null) {
            SoftReference softReference = new SoftReference<>(callback);
            this.callbackSet.add(softReference);
        }
    }

    public ConfigCommonResponse<Map<String, String>> getMapConfig() {
        initConfigIfNeed();
        // ConcurrentHashMap rejects null keys and values, so a source map holding one makes putAll
        // throw; the catch logs it and that source's remaining entries are skipped.
        Map<String, String> results = new ConcurrentHashMap<>();
        if (mapConfigSparse != null) {
            // putAll overwrites in ascending key order, so for a key found in two sources the
            // higher ordinal wins: a=1 at ordinal 0 and a=2 at ordinal 3 yields a=2.
            for (int i = 0; i < mapConfigSparse.size(); i++) {
                IConfig<Map<String, String>> config = mapConfigSparse.valueAt(i);
                try {
                    Map<String, String> value = config.getConfig();
                    if (value != null && !value.isEmpty()) {
                        results.putAll(value);
                    }
                } catch (Exception e) {
                    McLogUtil.e(e);
                }
            }

        }
        return getMapConfigInner(results, null);
    }

    /**
     * 将缓存的map配置统一包装成响应，并在首次调用时投递给已注册的回调。
     */
    public ConfigCommonResponse<Map<String, String>> getMapConfigInner(Map<String, String> results, ConfigCommonResponse<Map<String, String>> valueUpdateResponse) {
        ConfigCommonResponse<Map<String, String>> mapConfigCommonResponse = null;
        // An empty merge becomes the error "not find config" instead of an empty success.
        if (results.isEmpty()) {
            mapConfigCommonResponse = ConfigCommonResponse.error("not find config");
        } else {
            mapConfigCommonResponse = ConfigCommonResponse.success(results);
        }
        // compareAndSet is checked last, so the flag is consumed only when at least one callback
        // is registered; a read with no callbacks leaves the one-time delivery for a later read.
        if (callbackSet != null && !callbackSet.isEmpty() && cacheCallbackFlag.compareAndSet(false, true)) {
            //只投递一次当前的缓存。
            McLogUtil.d("getMapConfig cache callback");
            // Callbacks run on the calling thread while this lock is held and the HashSet is being
            // iterated, so onResponse should not register callbacks.
            synchronized (callbackSet) {
                for (SoftReference<ConfigCallback<Map<String, String>>> callback : callbackSet) {
                    if (callback != null && callback.get() != null) {
                        callback.get().onResponse(mapConfigCommonResponse);
                    }
                }
            }
        }
        return mapConfigCommonResponse;
    }

    /**
     * Each call rebuilds the whole merged map through getMapConfig, which can also fire the
     * one-time cache delivery; a missing or empty value yields defaultValue.
     */
    public <T> T getValue(String key, T defaultValue, Class<T> clazz) {
        ConfigCommonResponse<String> response = ConfigConvertHelper.convertMapResponse2ValueResponse(getMapConfig(),key);
        if (response.isSuccess() && !StringUtil.isEmpty(response.data)) {
            try {
                // String skips JSON parsing and returns the stored text unchanged; other types go
                // through Gson, e.g. "42" with Integer.class gives 42, and text that does not
                // parse is logged and yields defaultValue.
                if (clazz == String.class) {
                    return (T) response.data;
                }
                return new Gson().fromJson(response.data, clazz);
            } catch (Exception e) {
                McLogUtil.e(e);
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
