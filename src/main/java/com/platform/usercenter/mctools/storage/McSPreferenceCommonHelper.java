/*
 * Reads and writes one private SharedPreferences file. Each call looks the file up again by name,
 * and the setters write with apply(). The value is visible to later reads at once, while the disk
 * write happens in the background.
 */
package com.platform.usercenter.mctools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The member toolkit's shared preferences file.
 */
public class McSPreferenceCommonHelper {

    private static final String SP_NAME = "usercenter_common_sp";

    private McSPreferenceCommonHelper() {
    }

    public static SharedPreferences getSharedPreference(Context context) {
        // The platform caches SharedPreferences instances by name, so calling this each time
        // returns the same instance.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        // Reading a key that holds another type, such as a long, throws ClassCastException.
        return getSharedPreference(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        getSharedPreference(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return getSharedPreference(context).getLong(key, def);
    }

    public static void setLong(Context context, String key, long value) {
        getSharedPreference(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getSharedPreference(context).getBoolean(key, def);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> def) {
        // Android requires that the returned set is not modified. Copy it before changing it and
        // storing it again.
        return getSharedPreference(context).getStringSet(key, def);
    }

    public static void setStringSet(Context context, String key, Set<String> value) {
        getSharedPreference(context).edit().putStringSet(key, value).apply();
    }
}
