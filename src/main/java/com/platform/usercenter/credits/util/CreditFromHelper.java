/*
 * Works out the calling package and business region for credits screens and keeps them in
 * ServiceManager's shared state. The region follows a fixed fallback order: first the launching
 * Intent extra, then the value already cached in ServiceManager, then the device's current region.
 * The result is written back to the cache, so later calls start from it.
 * getFromInfoAndRemoveOtherAppStack also returns both values in a map keyed by the same extra
 * names.
 */
package com.platform.usercenter.credits.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.HashMap;

public class CreditFromHelper {

    private final static String TAG = "Credit";

    public static HashMap<String, String> getFromInfoAndRemoveOtherAppStack(Activity activity) {
        return getFromInfoAndRemoveOtherAppStack(activity, null);
    }

    /**
     * Without an Intent to read, this applies only the cache-then-device fallback and stores the
     * result again.
     */
    public static void setRegion() {
        String buzRegion = "";

        // 若URL有传入，则使用URL中的参数
        if (TextUtils.isEmpty(buzRegion)) {
            buzRegion = ServiceManager.getInstance().getBuzRegion();
        }

        // 若内存缓存和URL均无RIGION参数，则使用系统RIOGION
        if (TextUtils.isEmpty(buzRegion)) {
            buzRegion = McDeviceInfoUtil.getCurRegion();
        }

        McLogUtil.e(TAG, "setRegion buzRegion -> " + buzRegion);
        ServiceManager.getInstance().setBuzRegion(buzRegion);
    }

    public static HashMap<String, String> getFromInfoAndRemoveOtherAppStack(
            Activity activity, String fromPkgParam) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            // With no Intent, nothing is read and ServiceManager is left unchanged.
            return null;
        }
        String realPkgName = ServiceManager.getInstance().getFromPkgName();
        String fromPkg = "";
        String buzRegion = "";

        // A non-null fromPkgParam, even an empty one, takes precedence over the Intent extra.
        if (null == fromPkgParam) {
            try {
                fromPkg = intent.getStringExtra("KEY_FROM_PKG");
            } catch (Exception exception) {
                McLogUtil.e(TAG, exception);
            }
        } else {
            fromPkg = fromPkgParam;
        }

        // An empty or missing source package never overwrites the cached one, yet the map still
        // gets the raw value, which may be null.
        if (!TextUtils.isEmpty(fromPkg)) {
            ServiceManager.getInstance().setFromPkgName(fromPkg);
        }
        McLogUtil.e(TAG, "statistics compare fromPkg -> " + fromPkg + " currPkg -> " + realPkgName);

        HashMap<String, String> info = new HashMap<>();
        info.put("KEY_FROM_PKG", fromPkg);

        try {
            buzRegion = intent.getStringExtra("KEY_BUZ_REGION");
        } catch (Exception exception) {
            McLogUtil.e(TAG, exception);
        }
        McLogUtil.e(TAG, "fromBusRegion -> " + buzRegion);

        // 若URL有传入，则使用URL中的参数
        if (TextUtils.isEmpty(buzRegion)) {
            buzRegion = ServiceManager.getInstance().getBuzRegion();
        }

        // 若内存缓存和URL均无RIGION参数，则使用系统RIOGION
        if (TextUtils.isEmpty(buzRegion)) {
            buzRegion = McDeviceInfoUtil.getCurRegion();
        }

        ServiceManager.getInstance().setBuzRegion(buzRegion);
        info.put("KEY_BUZ_REGION", buzRegion);
        return info;
    }
}
