/*
 * Turns JSON text into objects and back with one shared Gson instance. Most of the helpers give
 * null or "" for empty input or failed parsing instead of throwing, so callers must check what
 * they get back.
 */
package com.platform.usercenter.mctools.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.Map;

/**
 * Gson-based JSON helpers; parse failures give null.
 */
public class JsonUtil {

    /**
     * A Gson instance can be shared across threads, so one is kept for all calls.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T stringToClass(String json, Class<T> clazz) {
        // Covers both null and "" input.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        if (object == null) {
            // A null object gives "" rather than the text "null".
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getjsonString(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return "";
        }
        // A missing key gives the "" fallback.
        return jsonObject.optString(key, "");
    }

    public static Map<String, Object> jsonToMapString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The TypeToken carries the generic map type. Values of type Object come out as Gson's
            // defaults, so a JSON number such as 3 comes back as the Double 3.0.
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
