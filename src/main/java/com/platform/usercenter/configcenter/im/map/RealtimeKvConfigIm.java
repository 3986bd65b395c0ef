/*
 * Fetches a list of key/value entries from a cloud config service, turns it into a map, and keeps
 * that map both in memory and in storage through ConfigBizSpHelper. Each request runs
 * asynchronously on Scheduler.io(), returns its own LiveData, and passes the same success or error
 * response object to an optional callback. Reads first fill the in-memory map from the stored copy
 * when it is empty, so stored values are served before any fetch finishes. After a successful
 * fetch the in-memory map is replaced as a whole.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.nearx.tangramconfig.TangramConfigCtrl;
import com.heytap.nearx.tangramconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKvRealtimeService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RealtimeKvConfigIm implements IConfig<Map<String, String>> {
    CloudConfigCtrlWrapper wrapper;
    TangramConfigCtrl cloudConfigCtrl;
    /**
     * Starts empty and is later either refilled from storage or swapped for a new map, so a caller
     * holding an earlier reference keeps the earlier contents.
     */
    Map<String, String> stringMap = new ConcurrentHashMap<>(0);

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        // Callers of this form can only observe the returned LiveData.
        return updateKeyValueConfig(null);
    }

    @Override
    public Map<String, String> getConfig() {
        // Returns the map itself, not a copy; when both memory and storage are empty the result is
        // an empty map, never null.
        initCacheIfNeed();
        return stringMap;
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> callback) {
        updateKeyValueConfig(callback);
    }

    public RealtimeKvConfigIm(CloudConfigCtrlWrapper cloudConfigCtrlWrapper) {
        wrapper = cloudConfigCtrlWrapper;
        // The control instance is read once here and reused for every fetch.
        cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    /**
     * A null or empty list is reported as an error and leaves both the in-memory map and the
     * stored copy unchanged.
     */
    private void handleResponse(List<CloudConfigKeyValueEntity> list, MutableLiveData<ConfigCommonResponse<Map<String, String>>> lv, ConfigCallback<Map<String, String>> callback) {
        if (list == null || list.isEmpty()) {
            ConfigCommonResponse<Map<String, String>> configCommonResponse = ConfigCommonResponse.error("dataList is empty");
            lv.postValue(configCommonResponse);
            if (callback != null) {
                callback.onResponse(configCommonResponse);
            }
            return;
        }
        // Entries with a null entity, empty key or empty value are dropped, and with duplicate
        // keys the later entry wins: [a=1, b="", a=2] becomes {a=2}.
        Map<String, String> finalMap = new ArrayMap<>();
        for (CloudConfigKeyValueEntity keyValueEntity : list) {
            if (keyValueEntity != null && !StringUtil.isEmpty(keyValueEntity.key) && !StringUtil.isEmpty(keyValueEntity.value)) {
                finalMap.put(keyValueEntity.key, keyValueEntity.value);
            }
        }
        ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.success(finalMap);
        lv.postValue(commonResponse);
        // The callback runs before the in-memory map is replaced, so a getConfig call made inside
        // it still returns the previous map.
        if (callback != null) {
            callback.onResponse(commonResponse);
        }
        // Copying into a ConcurrentHashMap lets other threads read the map while later fetches
        // swap it; this happens even when every entry was filtered out.
        stringMap = new ConcurrentHashMap<>(finalMap);
        // Only a non-empty map is stored, so a fetch whose entries were all filtered out empties
        // memory but keeps the stored copy, which the next getConfig reloads.
        if (!finalMap.isEmpty()) {
            ConfigBizSpHelper.setKvRealtimeConfig(McBaseApp.getContext(), finalMap);
        }

    }

    private void initCacheIfNeed() {
        // An empty map counts as not yet loaded, so storage is read again on every call until some
        // data exists.
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    private void syncDataFromCache() {
        Map<String, String> daoList = ConfigBizSpHelper.getKvRealtimeConfig(McBaseApp.getContext());
        if (daoList != null && !daoList.isEmpty()) {
            // This only runs when the map is empty, so merging with putAll leaves it equal to the
            // stored copy.
            stringMap.putAll(daoList);
        }
    }

    /**
     * Loads the stored values first so getConfig has data while the request is in flight; the
     * returned LiveData stays without a value until the request ends.
     */
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(ConfigCallback<Map<String, String>> callback) {
        initCacheIfNeed();
        McLogUtil.d("UcConfigCenter", "ConditionKvConfigIm updateValueConfig start");
        MutableLiveData<ConfigCommonResponse<Map<String, String>>> lv = new MutableLiveData<>();
        cloudConfigCtrl.create(CloudConfigKvRealtimeService.class)
                .getKeyValueList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(
                        dataList -> {
                            handleResponse(dataList, lv, callback);
                            return null;
                        },
                        throwable -> {
                            // A failed request reports the throwable's message as an error and
                            // leaves memory and storage untouched.
                            ConfigCommonResponse<Map<String, String>> configCommonResponse = ConfigCommonResponse.error(throwable.getMessage());
                            lv.postValue(configCommonResponse);
                            if (callback != null) {
                                callback.onResponse(configCommonResponse);
                            }
                            McLogUtil.e("UcConfigCenter", "ConditionKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                            return null;
                        }
                );

        return lv;
    }
}
