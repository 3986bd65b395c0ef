/*
 * Works out which app launched an Activity. The authority of getReferrer is tried first. If that
 * gives nothing and the intent extras hold a referrer key, the Activity's mReferrer field is read
 * by reflection. Failures are logged and become "", but null can still come back when no source
 * gives a name.
 */
package com.platform.usercenter.tech.support.visit.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.reflect.Field;

public class UcVisitPkgUtil {

    private static final String TAG = "UcVisitPkgUtil";

    public static String getRefererCompat(Activity activity) {
        try {
            return getRefererCompatInner(activity);
        } catch (Exception e) {
            McLogUtil.e(e);
            return "";
        }
    }

    private static String getRefererCompatInner(Activity context) {
        String referer = null;
        Uri referrer = context.getReferrer();
        if (referrer != null) {
            referer = referrer.getAuthority();
        }
        if (referer == null) {
            try {
                Bundle bundle = context.getIntent().getExtras();
                // Null extras throw inside this try, so the exception is logged and referer stays
                // null.
                if (bundle.containsKey(Intent.EXTRA_REFERRER_NAME)
                        || bundle.containsKey(Intent.EXTRA_REFERRER)) {
                    referer = reflectGetReferrer(context);
                }
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
        return referer;
    }

    private static String reflectGetReferrer(Activity activity) {
        try {
            // If the field is missing or access is refused, the exception is logged and "" is
            // returned.
            Field field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return "";
    }
}
