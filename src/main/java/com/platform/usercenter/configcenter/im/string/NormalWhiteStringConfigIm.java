/*
 * Fetches a list of white list entities from a cloud config service and keeps it only in memory,
 * as a JSON string produced by Gson. Each update subscribes on Scheduler.io(), returns a new
 * LiveData, and passes the same response object to an optional callback. getConfig returns the
 * last string that was serialised successfully and never starts a fetch.
 */
package com.platform.usercenter.configcenter.im.string;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.nearx.tangramconfig.TangramConfigCtrl;
import com.heytap.nearx.tangramconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigNormalWhiteService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigWhiteEntity;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;

public class NormalWhiteStringConfigIm implements IConfig<String> {
    CloudConfigCtrlWrapper wrapper;
    TangramConfigCtrl cloudConfigCtrl;
    /**
     * Null until the first successful fetch; later failures keep the last good value.
     */
    String configString = null;

    @Override
    public LiveData<ConfigCommonResponse<String>> updateConfig() {
        return updateDomainScoreList(null);
    }

    @Override
    public String getConfig() {
        // Before any successful fetch this returns "" rather than null.
        return configString == null ? "" : configString;
    }

    @Override
    public void updateConfig(ConfigCallback<String> callback) {
        updateDomainScoreList(callback);
    }


    public NormalWhiteStringConfigIm(CloudConfigCtrlWrapper cloudConfigCtrlWrapper) {
        wrapper = cloudConfigCtrlWrapper;
        cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    /**
     * Only a null list is an error; an empty list succeeds and is serialised as "[]".
     */
    private void handleResponse(List<CloudConfigWhiteEntity> list, MutableLiveData<ConfigCommonResponse<String>> lv, ConfigCallback<String> callback) {
        ConfigCommonResponse<String> configCommonResponse;
        if (list == null) {
            McLogUtil.e("UcConfigCenter", "updateWhiteList dataList is null");
            configCommonResponse = ConfigCommonResponse.error("updateWhiteList dataList is null");
        } else {
            String finalConfig;
            try {
                finalConfig = new Gson().toJson(list);
                // Stored before listeners are notified, so a callback that calls getConfig sees
                // the new string.
                configString = finalConfig;
                configCommonResponse = ConfigCommonResponse.success(finalConfig);
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
                configCommonResponse = ConfigCommonResponse.error(e.getMessage());
            }
        }

        // postValue hands the value to observers on the main thread later, so observers may see it
        // after the callback below has already run.
        lv.postValue(configCommonResponse);
        if (callback != null) {
            callback.onResponse(configCommonResponse);
        }
    }

    /**
     * Despite its name this requests the white list; the LiveData is returned right away and gets
     * its value only when the request ends.
     */
    public MutableLiveData<ConfigCommonResponse<String>> updateDomainScoreList(ConfigCallback<String> callback) {
        MutableLiveData<ConfigCommonResponse<String>> lv = new MutableLiveData<>();
        McLogUtil.d("UcConfigCenter", "updateDomainScoreList start");
        cloudConfigCtrl.create(CloudConfigNormalWhiteService.class)
                .getWhiteList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(
                        dataList -> {
                            handleResponse(dataList, lv, callback);
                            return null;
                        },
                        throwable -> {
                            // A failed request sends an error with the throwable's message and
                            // leaves configString untouched.
                            ConfigCommonResponse<String> errorResponse = ConfigCommonResponse.error(throwable.getMessage());
                            lv.postValue(errorResponse);
                            if (callback != null) {
                                callback.onResponse(errorResponse);
                            }
                            McLogUtil.e("UcConfigCenter", "updateDomainScoreList throwable " + throwable.getStackTrace().toString());
                            return null;
                        }
                );
        return lv;
    }

}
