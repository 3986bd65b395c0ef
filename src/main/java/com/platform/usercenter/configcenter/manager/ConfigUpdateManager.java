/*
 * Triggers a refresh of the map config and both white-list string configs through the
 * UcConfigManager singleton at most once per five-minute window. It then tells every registered
 * custom callback with an empty success response.
 */
package com.platform.usercenter.configcenter.manager;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigUpdateManager {
    private static String TAG = "ConfigUpdateManager";
    Set<ConfigCallback<Object>> callbackSet;
    /**
     * 300000 ms; a call within this distance of the last accepted one, boundary included, is
     * dropped.
     */
    private long TRIGGER_TIME_SPAN = 5 * 60 * 1000L;
    private long lastTriggerTime;

    private synchronized void checkMapEmpty() {
        if (callbackSet == null) {
            this.callbackSet = Collections.synchronizedSet(new HashSet<>());
        }
    }

    private void notifyCallbackIfNeed() {
        if (callbackSet != null && !callbackSet.isEmpty()) {
            List<ConfigCallback<Object>> snapshot;
            // Copying under the lock lets callbacks add or remove entries while being notified,
            // and a throwing callback is logged without stopping the rest.
            synchronized (callbackSet) {
                snapshot = new ArrayList<>(callbackSet);
            }
            for (ConfigCallback<Object> callback : snapshot) {
                try {
                    callback.onResponse(ConfigCommonResponse.success(null));
                } catch (Exception e) {
                    McLogUtil.e(e.getMessage());
                }
            }
        }
    }

    private void putCallback(ConfigCallback<Object> callback) {
        checkMapEmpty();
        if (callback != null && !callbackSet.contains(callback)) {
            callbackSet.add(callback);
        }
    }

    public void addCustomUpdateCallback(ConfigCallback<Object> callback) {
        putCallback(callback);
    }

    public void removeCustomUpdateCallback(ConfigCallback<Object> callback) {
        if (callbackSet != null && !callbackSet.isEmpty() && callback != null) {
            callbackSet.remove(callback);
        }
    }

    public void updateAllConfig() {
        // lastTriggerTime starts at 0, so the first call passes, and Math.abs treats a clock set
        // backwards like forward time: accepted at t, then t+200000 is dropped and t+300001 runs.
        long triggerDiffTime = Math.abs(System.currentTimeMillis() - lastTriggerTime);
        if (triggerDiffTime <= TRIGGER_TIME_SPAN) {
            McLogUtil.d(TAG, "updateAllConfig frequency is too big");
            return;
        }
        lastTriggerTime = System.currentTimeMillis();
        UcConfigManager.getInstance().updateMapConfig();
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.DOMAIN_WHITE_LIST);
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.NORMAL_WHITE_LIST);
        // Runs right after the updates are issued without waiting for their results, and the data
        // passed to callbacks is null.
        notifyCallbackIfNeed();
    }

}
