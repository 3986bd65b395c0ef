/*
 * Keeps the condition key-value config in an in-memory map, fills it lazily from the copy stored
 * by ConfigBizSpHelper and refreshes it from CloudConfigKvConditionService. getConfig and
 * updateKeyValueConfig both load the stored copy first when the map is empty. A network fetch runs
 * and is observed on the io scheduler. handleResponse filters the entity list into a map,
 * publishes it through LiveData and the callback, and stores non-empty results. The response is
 * never written into stringMap, so getConfig sees new data only through the stored copy, which is
 * read only while the in-memory map is empty.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.nearx.tangramconfig.TangramConfigCtrl;
import com.heytap.nearx.tangramconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKvConditionService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * key-value condition
 */
public class ConditionKvConfigIm implements IConfig<Map<String, String>> {

    /**
     * Created with initial capacity 0 and filled only by syncDataFromCache; concurrent because
     * callers and the io scheduler can reach it at the same time.
     */
    Map<String, String> stringMap = new ConcurrentHashMap<>(0);

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateKeyValueConfig(null);
    }

    @Override
    public Map<String, String> getConfig() {
        initCacheIfNeed();
        // Returns the shared map itself, not a copy.
        return stringMap;
    }


    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> iCallback) {
        updateKeyValueConfig(iCallback);
    }

    CloudConfigCtrlWrapper wrapper;
    TangramConfigCtrl cloudConfigCtrl;

    public ConditionKvConfigIm(CloudConfigCtrlWrapper wrapper) {
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    /**
     * conditon cache is empty, read config data
     */
    private void initCacheIfNeed() {
        // Only an empty map triggers a load, so once entries are present the stored copy is not
        // read again.
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    /**
     * load the condition config saved in SP
     */
    private void syncDataFromCache() {
        Map<String, String> map = ConfigBizSpHelper.getKvConditionConfig(McBaseApp.getContext());
        // There is no further fallback: with no stored copy, the map stays empty until a later
        // call finds one.
        if (map != null && !map.isEmpty()) {
            stringMap.putAll(map);
        }
    }


    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(final ConfigCallback<Map<String, String>> iCallback) {
        // Loading the stored copy here lets a later getConfig return data without another lookup.
        initCacheIfNeed();
        McLogUtil.d("UcConfigCenter", "ConditionKvConfigIm updateValueConfig start");
        final MutableLiveData<ConfigCommonResponse<Map<String, String>>> data = new MutableLiveData();
        cloudConfigCtrl.create(CloudConfigKvConditionService.class)
                .getKeyValueList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe((dataList) -> {
                    handleResponse(dataList, data, iCallback);
                    return null;
                }, (throwable) -> {
                    ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.error(throwable.getMessage());
                    data.postValue(response);
                    if (iCallback != null) {
                        iCallback.onResponse(response);
                    }
                    // Only the throwable's message is logged, not its stack trace.
                    McLogUtil.e("UcConfigCenter", "ConditionKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                    return null;
                });
        return data;
    }

    private void handleResponse(List<CloudConfigKeyValueEntity> dataList, MutableLiveData<ConfigCommonResponse<Map<String, String>>> data, ConfigCallback<Map<String, String>> iCallback) {
        // A null or empty list is reported as an error, and the stored copy keeps its previous
        // contents.
        if (dataList == null || dataList.isEmpty()) {
            ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.error("dataList is empty");
            data.postValue(response);
            if (iCallback != null) {
                iCallback.onResponse(response);
            }
        } else {
            if (EnvConstantManager.getInstance().DEBUG()) {
                McLogUtil.d("UcConfigCenter", "ConditionKvConfigIm updateValueConfig" + new Gson().toJson(dataList));
            }
            ArrayMap<String, String> iMap = new ArrayMap<>();
            for (CloudConfigKeyValueEntity entity : dataList) {
                // Null entities and entries with an empty key or value are skipped, and a repeated
                // key keeps its last value; for example, [(x,1),(y,""),(x,3)] gives {x=3}.
                if (entity != null && !StringUtil.isEmpty(entity.key) && !StringUtil.isEmpty(entity.value)) {
                    iMap.put(entity.key, entity.value);
                }
            }
            ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.success(iMap);
            data.postValue(response);
            if (iCallback != null) {
                iCallback.onResponse(response);
            }

            // Only a non-empty result replaces the stored copy, and stringMap is not touched here.
            if (!iMap.isEmpty()) {
                ConfigBizSpHelper.setKvConditionConfig(McBaseApp.getContext(), iMap);
            }
        }
    }


}
