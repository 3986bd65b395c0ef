/*
 * Saves and loads each config kind's string map in one private preferences file, one entry per
 * kind, as a Gson JSON string. A writer serializes the whole map and replaces the entry. A reader
 * parses it back and answers null when the entry is absent or unreadable, and getSpValue reads any
 * entry as raw text.
 */
package com.platform.usercenter.configcenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The last known value of each config kind, kept in preferences as JSON.
 */
public class ConfigBizSpHelper {

    private static final String SP_NAME = "usercenter_config_center";
    private static final String KEY_BIZ = "config_biz";
    private static final String KEY_TECH = "config_tech";
    private static final String KEY_KV_UNIFORMITY = "config_kv_uniformity";
    private static final String KEY_KV_CONDITION = "config_kv_condition";
    private static final String KEY_KV_REALTIME = "config_kv_realtime";

    private ConfigBizSpHelper() {
    }

    private static SharedPreferences sp(Context context) {
        // Every call opens the same file by name in private mode.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSpValue(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    private static void setMap(Context context, String key, Map<String, String> map) {
        // apply updates the in-memory preferences at once and writes to disk in the background; a
        // null map is stored as the text "null".
        sp(context).edit().putString(key, new Gson().toJson(map)).apply();
    }

    private static Map<String, String> getMap(Context context, String key) {
        String json = sp(context).getString(key, null);
        // No entry, or an empty one, gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Example: {"a":"1"} comes back as a map with a → 1; the stored text "null" parses to
            // null.
            return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            // Text that doesn't parse as a string map gives null instead of throwing.
            return null;
        }
    }

    /**
     * Replaces the whole stored map; keys not in the new map are gone afterwards.
     */
    public static void setBizConfig(Context context, Map<String, String> map) {
        setMap(context, KEY_BIZ, map);
    }

    public static Map<String, String> getBizConfig(Context context) {
        return getMap(context, KEY_BIZ);
    }

    public static void setTechConfig(Context context, Map<String, String> map) {
        setMap(context, KEY_TECH, map);
    }

    public static Map<String, String> getTechConfig(Context context) {
        return getMap(context, KEY_TECH);
    }

    public static void setKvUniformityConfig(Context context, Map<String, String> map) {
        setMap(context, KEY_KV_UNIFORMITY, map);
    }

    public static Map<String, String> getKvUniformityConfig(Context context) {
        return getMap(context, KEY_KV_UNIFORMITY);
    }

    public static void setKvConditionConfig(Context context, Map<String, String> map) {
        setMap(context, KEY_KV_CONDITION, map);
    }

    public static Map<String, String> getKvConditionConfig(Context context) {
        return getMap(context, KEY_KV_CONDITION);
    }

    public static void setKvRealtimeConfig(Context context, Map<String, String> map) {
        setMap(context, KEY_KV_REALTIME, map);
    }

    public static Map<String, String> getKvRealtimeConfig(Context context) {
        return getMap(context, KEY_KV_REALTIME);
    }
}
