/*
 * Stand-in for the member SDK's key-value store (com.heytap.vip.sdk.storage.BsSpHelper), which no
 * registry serves: the members the tree calls, on one SharedPreferences file. A value is read as
 * the type of the default the caller passes (or of the class it names when the default is null).
 */
package com.heytap.vip.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import com.platform.usercenter.mctools.McBaseApp;

public final class BsSpHelper {
    private static final String FILE_NAME = "bs_sp_helper";

    private BsSpHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static <T> T getSpValue(String key, T defaultValue, Class<?> type) {
        return getSpValue(McBaseApp.getContext(), key, defaultValue, type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSpValue(Context context, String key, T defaultValue, Class<?> type) {
        SharedPreferences sp = prefs(context);
        if (key == null || !sp.contains(key)) {
            return defaultValue;
        }
        Class<?> kind = defaultValue != null ? defaultValue.getClass() : type;
        Object value;
        if (kind == Boolean.class || kind == boolean.class) {
            value = sp.getBoolean(key, false);
        } else if (kind == Integer.class || kind == int.class) {
            value = sp.getInt(key, 0);
        } else if (kind == Long.class || kind == long.class) {
            value = sp.getLong(key, 0L);
        } else if (kind == Float.class || kind == float.class) {
            value = sp.getFloat(key, 0f);
        } else {
            value = sp.getString(key, null);
        }
        return (T) value;
    }

    /**
     * A string set (the class argument is Set.class).
     */
    public static Set<String> getSpValue(Context context, String key, Set<String> defaultValue, Class<?> type) {
        SharedPreferences sp = prefs(context);
        return key == null || !sp.contains(key) ? defaultValue : sp.getStringSet(key, defaultValue);
    }

    public static void setSpValue(String key, Object value) {
        setSpValue(McBaseApp.getContext(), key, value);
    }

    public static void setSpValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            editor.putStringSet(key, set);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
