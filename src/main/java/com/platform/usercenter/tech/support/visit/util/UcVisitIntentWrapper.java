package com.platform.usercenter.tech.support.visit.util;

import android.content.Intent;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Reads extras of an intent another app may have sent: a null intent or extras that fail to
 * unparcel give the default instead of an exception.
 */
public final class UcVisitIntentWrapper {
    private static final String TAG = "UcVisitIntentWrapper";
    private final Intent intent;

    private UcVisitIntentWrapper(Intent intent) {
        this.intent = intent;
    }

    public static UcVisitIntentWrapper create(Intent intent) {
        return new UcVisitIntentWrapper(intent);
    }

    public String getStringExtra(String name) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(name);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    public boolean getBooleanExtra(String name, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return defaultValue;
        }
    }
}
