/*
 * Fetches app configuration over Retrofit and returns the results asynchronously. getWhiteList
 * requests the whitelist key and parses the JSON string in the response's data field into a set of
 * domains. reportStart sends a request whose outcome is only logged. updateAppConfig enqueues the
 * full config request and sends both failure and response into handleResponse. handleResponse
 * builds one result and, on success, saves the map through ConfigBizSpHelper and copies it into
 * the caller's cache map. It then posts the result to the LiveData and passes it to the optional
 * callback. Every public method returns before any result arrives.
 */
package com.platform.usercenter.configcenter.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.entity.ApplicationConfigEntity;
import com.platform.usercenter.configcenter.data.entity.GetWhitelistResponse;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.configcenter.util.ConfigConvertHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppConfigViewModel {
    /**
     * callback is called without a null check on every path, including failure, so callers must
     * pass one.
     */
    public void getWhiteList(final ConfigCallback<Set<String>> callback) {
        McLogUtil.i("UcConfigCenter", "getWhiteList start");
        UCCommonRepository.getWhiteList().enqueue(new Callback<ApplicationConfigEntity>() {
            @Override
            public void onFailure(Call<ApplicationConfigEntity> call, Throwable t) {
                callback.onResponse(ConfigCommonResponse.error(t.getMessage()));
                McLogUtil.i("UcConfigCenter", "getWhiteList:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ApplicationConfigEntity> call, Response<ApplicationConfigEntity> response) {
                // Parsing only goes ahead when the HTTP status is successful, there is a body, and
                // its data is a String; any other case, including non-String data, falls to the
                // error branch using response.message().
                if (response.isSuccessful() && response.body() != null
                        && response.body().getData() instanceof String) {
                    String dataJson = (String) response.body().getData();
                    McLogUtil.i("UcConfigCenter", "getWhiteList:" + dataJson);
                    GetWhitelistResponse dataBean = JsonUtil.stringToClass(dataJson, GetWhitelistResponse.class);
                    // A null parse result is reported as an error; a non-null bean counts as
                    // success and passes on its domains field even if that field is null or empty.
                    if (dataBean == null) {
                        callback.onResponse(ConfigCommonResponse.error("domains is empty"));
                    } else {
                        callback.onResponse(ConfigCommonResponse.success(dataBean.domains));
                    }
                } else {
                    callback.onResponse(ConfigCommonResponse.error(response.message()));
                    McLogUtil.i("UcConfigCenter", "getWhiteList:" + response.message());
                }
            }
        });
    }


    /**
     * No callback is taken, and onResponse logs success for any HTTP response, including error
     * statuses, so callers learn nothing about the outcome.
     */
    public void reportStart() {
        UCCommonRepository.reportStart().enqueue(new Callback<ApplicationConfigEntity>() {
            @Override
            public void onFailure(Call<ApplicationConfigEntity> call, Throwable t) {
                McLogUtil.i("UcConfigCenter", "reportStart onFailure" + t.getMessage());
            }

            @Override
            public void onResponse(Call
                             <ApplicationConfigEntity> call, Response<ApplicationConfigEntity> response) {
                McLogUtil.i("UcConfigCenter", "reportStart success");
            }
        });
    }

    /**
     * The LiveData is returned at once; its value arrives later from the Retrofit callback, or is
     * posted before return when no call is available. cacheMap is written only on success, so it
     * must be a mutable map the caller owns.
     */
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateAppConfig(final Map<String, String> cacheMap,
                                                                               final ConfigCallback<Map<String, String>> callback) {
        final MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData = new MutableLiveData<>();
        Call<ApplicationConfigEntity> call = UCCommonRepository.getAppConfig();
        // With no call, the error is posted to the LiveData and passed to the callback.
        if (call == null) {
            ConfigCommonResponse<Map<String, String>> errorResponse = ConfigCommonResponse.error("appConfig is null");
            liveData.postValue(errorResponse);
            if (callback != null) {
                callback.onResponse(errorResponse);
            }
        } else
        {
            call.enqueue(new Callback<ApplicationConfigEntity>() {
            @Override
            public void onFailure(Call<ApplicationConfigEntity> call, Throwable t) {
                // A network failure is passed on as a null response, so handleResponse reports it
                // through its response-is-empty branch; the Throwable itself is neither logged nor
                // returned.
                handleResponse(null, liveData, cacheMap, callback);
            }

            @Override
            public void onResponse(Call<ApplicationConfigEntity> call, Response<ApplicationConfigEntity> response) {
                handleResponse(response, liveData, cacheMap, callback);
            }
        });
        }


        return liveData;
    }

    /**
     * Turns a response into one result, which is posted to liveData and then passed to callback.
     * When data is null or not a String, an error result is delivered.
     */
    private void handleResponse(Response<ApplicationConfigEntity> response,
                                MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData,
                                Map<String, String> cacheMap,
                                ConfigCallback<Map<String, String>> callback) {
        ConfigCommonResponse<Map<String, String>> commonResponse;
        if (response != null && response.isSuccessful() && response.body() != null) {
            ApplicationConfigEntity entity = response.body();
            Object data = entity.getData();
            if (data == null) {
                commonResponse = ConfigCommonResponse.error("data is empty");
            } else if (data instanceof String) {
                String data2Json = (String) data;
                McLogUtil.e("APP_SYSTEM_CONFIG:", "" + data2Json);
                Map<String, String> bizConfigMap = ConfigConvertHelper.convertJSON2Map(data2Json);
                // A null or empty converted map counts as failure, which leaves the saved config
                // and cacheMap untouched.
                if (bizConfigMap != null && !bizConfigMap.isEmpty()) {
                    // The marker is added before saving and caching, so the stored copy, the
                    // success result and cacheMap all carry networkData=true.
                    bizConfigMap.put("networkData", "true");
                    // 保存配置
                    save2Sp(bizConfigMap);
                    commonResponse = ConfigCommonResponse.success(bizConfigMap);
                    // Clearing before putAll drops keys the new config no longer has; for example,
                    // old {a, b} and new {a, c} leave {a, c, networkData}.
                    cacheMap.clear();
                    cacheMap.putAll(bizConfigMap);
                } else {
                    commonResponse = ConfigCommonResponse.error("bizConfigMap is empty");
                }
            } else {
                commonResponse = ConfigCommonResponse.error("data is not string");
            }
        } else {
            commonResponse = ConfigCommonResponse.error("response is empty");
            McLogUtil.e("UcConfigCenter", "biz config response is empty");
        }

        // postValue may be called from any thread and hands the value to observers on the main
        // thread later, so the callback below can run before LiveData observers see the same
        // result.
        liveData.postValue(commonResponse);
        if (callback != null) {
            callback.onResponse(commonResponse);
        }
    }

    /**
     * The whole map is persisted using the application context from McBaseApp, so no caller
     * context is needed.
     */
    private void save2Sp(Map<String, String> bizConfigMap) {
        ConfigBizSpHelper.setBizConfig(McBaseApp.getContext(), bizConfigMap);
    }
}
