/*
 * Holds a key-value config map in memory, fills it lazily from local copies and refreshes it from
 * the cloud key-value service. getConfig and updateKeyValueConfig both call initCacheIfNeed first.
 * When the map is empty, that method merges the copy kept by ConfigBizSpHelper, or, if that copy
 * is empty too, schedules a background read of a bundled encrypted asset. The first getConfig can
 * therefore return an empty map that fills later. A network fetch runs on the io scheduler, and
 * handleResponse turns the entity list into a map. It publishes the map through LiveData and the
 * callback, then merges any non-empty result into memory and stores it.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.nearx.tangramconfig.TangramConfigCtrl;
import com.heytap.nearx.tangramconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKeyValueService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.configcenter.util.FileEncAndDecUtil;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonKvConfigIm implements IConfig<Map<String, String>> {


    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateKeyValueConfig(null);
    }

    /**
     * cached data first
     *
     * @return stringMap
     */
    @Override
    public Map<String, String> getConfig() {
        initCacheIfNeed();
        // Returns the shared map itself rather than a copy, so callers see entries merged later by
        // the background read or by network responses.
        return stringMap;
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> iCallback) {
        updateKeyValueConfig(iCallback);
    }

    CloudConfigCtrlWrapper wrapper;
    TangramConfigCtrl cloudConfigCtrl;
    /**
     * Written from the io scheduler and the background executor while callers read it, hence a
     * concurrent map; it is never reassigned.
     */
    Map<String, String> stringMap = new ConcurrentHashMap<>();


    public CommonKvConfigIm(CloudConfigCtrlWrapper wrapper) {
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    /**
     * in-memory cache is empty | load it from local cache
     */
    private void initCacheIfNeed() {
        // Only an empty map triggers a reload, so once any entry is present the local copies are
        // not read again.
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    /**
     * use first  priority = sp data | encrypted file data
     */
    private void syncDataFromCache() {
        Map<String, String> stringStringMap = ConfigBizSpHelper.getTechConfig(McBaseApp.getContext());
        if (stringStringMap == null || stringStringMap.isEmpty()) {
            // The stored copy is merged synchronously, but the asset fallback runs on a worker
            // thread, so the caller returns before that data arrives.
            BackgroundExecutor.getWorkExecutor().execute(() -> syncDataFromLocalFile());
        } else {
            stringMap.putAll(stringStringMap);
        }
    }


    /**
     * get local file data to cache
     */
    private void syncDataFromLocalFile() {
        // read orig local data
        try {
            File destFile = new File(McBaseApp.getContext().getCacheDir(), "config_tmp_local_file");
            // Reads the bundled asset through FileEncAndDecUtil, passing a file in the app cache
            // directory for it to work with.
            String configValue = FileEncAndDecUtil.readStringFromAssetDecFile(McBaseApp.getContext(), "tech_config_enc", destFile);
            McLogUtil.d("UcConfigCenter", "CommonKvConfigIm local cache config:" + configValue);
            Map<String, String> configMap = new Gson().fromJson(configValue, new TypeToken<Map<String, String>>() {
            }.getType());
            // Rechecked on the worker thread: if a network response filled the map in the
            // meantime, the bundled data is skipped so it does not overwrite those entries.
            if (stringMap != null && stringMap.isEmpty()) {
                stringMap.putAll(configMap);
            }
        } catch (Exception e) {
            // Any failure while reading, decrypting or parsing is only logged, and the map is left
            // as it was.
            McLogUtil.e(e);
        }
    }


    private void handleResponse(List<CloudConfigKeyValueEntity> dataList, MutableLiveData<ConfigCommonResponse<Map<String, String>>> data, ConfigCallback<Map<String, String>> iCallback) {
        // A null or empty list is reported as an error, and both the in-memory map and the stored
        // copy are left untouched.
        if (dataList == null || dataList.isEmpty()) {
            ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.error("dataList is empty");
            data.postValue(response);
            if (iCallback != null) {
                iCallback.onResponse(response);
            }
        } else {
            if (EnvConstantManager.getInstance().DEBUG()) {
                McLogUtil.d("UcConfigCenter", "CommonKvConfigIm updateValueConfig" + new Gson().toJson(dataList));
            }

            ArrayMap<String, String> iMap = new ArrayMap<>();
            for (CloudConfigKeyValueEntity entity : dataList) {
                // Entries that are null or have an empty key or value are dropped, and a repeated
                // key keeps its last value; for example, [(a,1),(b,""),(a,2)] yields {a=2}.
                if (entity != null && !StringUtil.isEmpty(entity.key) && !StringUtil.isEmpty(entity.value)) {
                    iMap.put(entity.key, entity.value);
                }
            }
            // Success is reported even when filtering left the map empty.
            ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.success(iMap);
            data.postValue(response);
            if (iCallback != null) {
                iCallback.onResponse(response);
            }
            // Merges rather than replaces, so keys missing from this response stay in memory,
            // while the stored copy receives only this response's entries.
            if (!iMap.isEmpty()) {
                // saving updated data cache
                stringMap.putAll(iMap);
                ConfigBizSpHelper.setTechConfig(McBaseApp.getContext(), iMap);
            }
        }
    }


    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(final ConfigCallback<Map<String, String>> iCallback) {
        // Local data is loaded before the request, so the merge in handleResponse lands on top of
        // cached entries.
        initCacheIfNeed();

        McLogUtil.d("UcConfigCenter", "CommonKvConfigIm updateValueConfig start");
        final MutableLiveData<ConfigCommonResponse<Map<String, String>>> data = new MutableLiveData();
        cloudConfigCtrl.create(CloudConfigKeyValueService.class)
                .getKeyValueList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe((keyValueList) -> {
                    handleResponse(keyValueList, data, iCallback);
                    return null;
                }, (throwable) -> {
                    ConfigCommonResponse<Map<String, String>> response = ConfigCommonResponse.error(throwable.getMessage());
                    data.postValue(response);
                    if (iCallback != null) {
                        iCallback.onResponse(response);
                    }
                    McLogUtil.e("UcConfigCenter", "CommonKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                    return null;
                });
        return data;

    }
}
