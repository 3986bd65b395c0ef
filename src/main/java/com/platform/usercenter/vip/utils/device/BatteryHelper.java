package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.oplus.member.R;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

/**
 * Battery level and remaining time, from BatteryManager.
 */
public class BatteryHelper {

    /** Battery level, 0 to 100, from the sticky battery broadcast. */
    public static int getBatteryPercentage(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return 0;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return 0;
        }
        return level * 100 / scale;
    }

    /** BatteryManager.BATTERY_STATUS_* from the sticky battery broadcast. */
    public static int getBatteryStatus(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return BatteryManager.BATTERY_STATUS_UNKNOWN;
        }
        return intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    /**
     * Minutes the charge left lasts at the average current drawn now: remaining charge (uAh) over
     * the current (uA). -1 when the battery reports neither, or is charging.
     */
    public static long calcBatteryRemainTime(Context context, int batteryPercentage) {
        if (batteryPercentage <= 0) {
            return 0;
        }
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) {
            return -1;
        }
        long chargeCounter = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        long current = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        if (current == 0 || current == Long.MIN_VALUE) {
            current = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        }
        // A discharging battery reports a negative current.
        if (chargeCounter <= 0 || chargeCounter == Long.MIN_VALUE || current >= 0 || current == Long.MIN_VALUE) {
            return -1;
        }
        return chargeCounter * 60 / -current;
    }

    /** "H h M min" for a count of minutes; empty when the time is not known. */
    public static String formatMinuteTime(Context context, long minutes) {
        if (minutes < 0) {
            return "";
        }
        return context.getString(R.string.ucvip_portal_device_battery_remain_time, minutes / 60, minutes % 60);
    }

    /** The battery optimisation screen of the system, else the battery usage screen. */
    public static void jumpBattery(Context context) {
        Intent intent = ThirdActionHelper.getBatteryJumpIntent(context);
        StorageUtil.startIfResolvable(context, intent != null ? intent : new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }
}
