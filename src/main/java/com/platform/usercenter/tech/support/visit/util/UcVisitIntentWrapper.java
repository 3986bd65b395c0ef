/*
 * Wraps an intent that may be null and turns any exception from reading an extra into a logged
 * error and a fallback value, so callers get null or their default instead of a throw.
 */
package com.platform.usercenter.tech.support.visit.util;

import android.content.Intent;

import com.platform.usercenter.mctools.log.McLogUtil;

/** Reads extras of an intent from outside without letting a bad parcel crash the visit tracking. */
public class UcVisitIntentWrapper {
    private static final String TAG = "UcVisitIntentWrapper";
    private final Intent mIntent;

    private UcVisitIntentWrapper(Intent intent) {
        mIntent = intent;
    }

    public static UcVisitIntentWrapper create(Intent intent) {
        return new UcVisitIntentWrapper(intent);
    }

    public String getStringExtra(String key) {
        try {
            // A null intent gives null, the same as a missing key.
            return mIntent == null ? null : mIntent.getStringExtra(key);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        try {
            // Both a null intent and a failed read hand back the caller's default.
            return mIntent == null ? defaultValue : mIntent.getBooleanExtra(key, defaultValue);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return defaultValue;
        }
    }
}
