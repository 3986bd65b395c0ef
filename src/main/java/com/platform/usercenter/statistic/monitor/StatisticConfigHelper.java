/*
 * Reads the config center's map configuration and extracts two entries: the seer upload switch and
 * the "urlRoute" JSON. The JSON is parsed into a business-type to country to host map. The failure
 * paths checked here return false or an immutable empty map, so callers can test isEmpty directly.
 */
package com.platform.usercenter.statistic.monitor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Collections;
import java.util.Map;

/**
 * 云端配置数据帮助类
 */
class StatisticConfigHelper {
    private static final String TAG = "StatisticConfigHelper";
    private static final String SEER_STATISTICS_KEY = "seerStatisticsEnable";
    private static final String URL_ROUTE = "urlRoute";
    private static final String TRUE = "true";

    private StatisticConfigHelper() {

    }

    /**
     * seer 上传开关是否打开
     *
     * @return true 打开，false 关闭
     */
    public static boolean checkSeerStatisticsOpen() {
        Map<String, String> configOptional = cloudMapConfig();
        if (configOptional.isEmpty()) {
            McLogUtil.w(TAG, "cloud config not config");
            return false;
        }
        String value = configOptional.get(SEER_STATISTICS_KEY);
        // Missing and empty values both count as not configured.
        if (value == null || "".equals(value)) {
            McLogUtil.w(TAG, "not config seer enable");
            return false;
        }
        // Only a case-insensitive "true" opens the switch; any other value, such as "1", keeps it
        // closed.
        return TRUE.equalsIgnoreCase(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<String, String> cloudMapConfig() {
        ConfigCommonResponse mapResult = UcConfigManager.getInstance().getMapConfig();
        // The data is cast unchecked to a string map; a successful response with an empty map
        // counts as no configuration.
        if (mapResult == null || !mapResult.isSuccess() || mapResult.data == null || ((Map<String, String>) mapResult.data).isEmpty()) {
            return Collections.emptyMap();
        }
        return (Map<String, String>) mapResult.data;
    }

    public static Map<String, Map<String, String>> seerUrl() {
        Map<String, String> cloudConfig = cloudMapConfig();
        if (cloudConfig.isEmpty()) {
            return Collections.emptyMap();
        }
        String seerUrl = cloudConfig.get(URL_ROUTE);
        if (seerUrl == null || "".equals(seerUrl)) {
            return Collections.emptyMap();
        }
        try {
            // urlRoute holds the JSON text of the nested map that SeerHostInterceptImpl reads for
            // host routing; malformed text is logged and becomes an empty map.
            return new Gson().fromJson(seerUrl, new TypeToken<Map<String, Map<String, String>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            McLogUtil.e(TAG, "seerUrl is error = " + e.getMessage());
            return Collections.emptyMap();
        }
    }
}
