/*
 * Static helpers that report whether the cloud backup, find-phone and health-check features are
 * present or switched on, and that launch find-phone or cloud backup. Most checks go to
 * ThirdActionHelper. The find-phone and health-check support checks add a second condition: a
 * launch intent must also resolve. Any failed check logs a warning and returns false. Find-phone
 * enablement is the one exception to delegation: it is read directly from the secure settings
 * table. No state is kept apart from the log tag.
 */
package com.platform.usercenter.vip.utils.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

/**
 * @Description 第三方控制中心
 */
public class ThirdManager {
    private static final String TAG = "ThirdManager";

    /**
     * 判断云备份是否开启。
     */
    public static boolean isCloudBackupOpen(Context context) {
        return ThirdActionHelper.isCloudBackupOpen(context);
    }

    /**
     * 判断是否包含云备份
     *
     * @return true 支持，false 不支持
     */
    public static boolean isCloudBackupSupport(Context context) {
        // Here support means only that the helper reports cloud backup exists. Unlike the
        // find-phone and health-check checks, no launch intent is required.
        if (!ThirdActionHelper.isCloudBackupExist(context)) {
            McLogUtil.w(TAG, "isCloudBackupSupport isCloudBackupExist false");
            return false;
        }
        return true;
    }


    /**
     * 判断找手机是否开启。
     */
    public static boolean isFindphoneOpen(Context context) {
        boolean open = false;
        try {
            ContentResolver cr = context.getContentResolver();
            if (cr != null) {
                // getInt without a default throws SettingNotFoundException when the key is absent,
                // and the catch below turns that into false. Only the value 1 counts as open; 0 or
                // any other value leaves open false.
                int switchFlag = Settings.Secure.getInt(cr, "findmyphone_switch");
                if (switchFlag == 1) {
                    open = true;
                }
            } else {
                McLogUtil.e(TAG, "contentResolver is null");
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return open;
    }

    /**
     * 判断设备是否拥有“找手机”
     */
    public static boolean isFindphoneSupport(Context context) {
        // Support needs the app to be present and also a non-null jump intent. An installed app
        // whose intent cannot be built still reports unsupported, so callers do not offer a jump
        // that jumpFindPhone could not start.
        if (!ThirdActionHelper.isFindPhoneExist(context)) {
            McLogUtil.w(TAG, "isSupportFindphone isFindPhoneExist false");
            return false;
        }

        Intent intent = ThirdActionHelper.getFindPhoneJumpIntent(context);
        if (intent == null) {
            McLogUtil.w(TAG, "isSupportFindphone getFindPhoneJumpIntent null");
            return false;
        }

        return true;
    }


    /**
     * 跳转 findphone
     */
    public static void jumpFindPhone(Context context) {
        Intent intent = ThirdActionHelper.getFindPhoneJumpIntent(context);
        if (intent != null) {
            // A null intent is only logged, so the call does nothing. Exceptions thrown by
            // startActivity are not caught here.
            context.startActivity(intent);
        } else {
            McLogUtil.w(TAG, "jumpFindPhone intent is null");
        }
    }


    /**
     * 跳转 云备份
     */
    public static void jumpCloudBackup(Context context) {
        ThirdActionHelper.jumpCloudBackup(context);
    }




    /**
     * 判断 健康检测 是否存在
     */
    public static boolean isHealthCheckSupport(Context context) {
        if (!ThirdActionHelper.isHealthCheckExist(context)) {
            McLogUtil.w(TAG, "isHealthCheckSupport isHealthCheckExist false");
            return false;
        }
        // Uses the same two-step rule as find phone: existence first, then a non-null intent.
        return ThirdActionHelper.getHealthcheckIntent(context) != null;
    }


}
