package com.platform.usercenter.configcenter.util;

import com.platform.usercenter.configcenter.core.ConfigCommonResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Conversions between config shapes.
 */
public class ConfigConvertHelper {

    private ConfigConvertHelper() {
    }

    /**
     * A JSON object as a map of its top-level values, each as text; null when it isn't a JSON
     * object.
     */
    public static Map<String, String> convertJSON2Map(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One key's value out of a map result; an error when the map failed or lacks the key.
     */
    public static ConfigCommonResponse<String> convertMapResponse2ValueResponse(
            ConfigCommonResponse<Map<String, String>> response, String key) {
        if (response == null || !response.isSuccess() || response.data == null) {
            return ConfigCommonResponse.error(response == null ? "no config" : response.message);
        }
        if (!response.data.containsKey(key)) {
            return ConfigCommonResponse.error("no value for " + key);
        }
        return ConfigCommonResponse.success(response.data.get(key));
    }
}
