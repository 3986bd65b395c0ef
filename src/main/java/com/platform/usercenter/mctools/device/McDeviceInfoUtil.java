/*
 * Reads device facts from Build, system settings, a system property and the network helper. Null
 * or missing values become empty text, the model, "0" or false instead of an exception.
 */
package com.platform.usercenter.mctools.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.EnvManager;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.os.SystemPropertyUtils;

import java.util.Locale;

/**
 * Device facts: brand, model, region, language, network name.
 */
public class McDeviceInfoUtil {

    /** This build's home region. */
    private static final String DEFAULT_REGION = "CN";

    private McDeviceInfoUtil() {
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static boolean isOppoBrand() {
        return McCommonXor8Provider.isBrandGreen(getBrand());
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        // The API level as text, such as "33", not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOsVersionRelease() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /**
     * The region chosen in the debug settings, else the device's region property, else this
     * build's home region; upper case.
     */
    public static String getCurRegion() {
        // A region set through the environment service wins over the device property.
        String region = EnvManager.getInstance().getSettingRegion();
        if (TextUtils.isEmpty(region)) {
            region = SystemPropertyUtils.get("persist.sys.region", "");
        }
        if (TextUtils.isEmpty(region)) {
            region = DEFAULT_REGION;
        }
        // Locale.US keeps the upper-casing the same on every device; under a Turkish locale "in"
        // would become "İN" instead of "IN".
        return region.toUpperCase(Locale.US);
    }

    public static String getRegionMark() {
        // Returns the same value as getCurRegion.
        return getCurRegion();
    }

    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getNetworkName(Context context) {
        return NetInfoHelper.getNetType(context);
    }

    public static String getDeviceName(Context context) {
        String name = null;
        if (context != null) {
            try {
                // The user-set device name from global settings; an empty or unreadable value
                // falls back to the model.
                name = Settings.Global.getString(context.getContentResolver(), "device_name");
            } catch (Exception ignored) {
                // falls back to the model
            }
        }
        return TextUtils.isEmpty(name) ? getModel() : name;
    }

    /**
     * "1" while a foldable device is unfolded, else "0".
     */
    public static String getFoldMode(Context context) {
        if (context == null) {
            return "0";
        }
        try {
            // Passes the stored number through as text, so any value other than 0 or 1 is returned
            // as is; an absent setting gives "0".
            return String.valueOf(Settings.Global.getInt(context.getContentResolver(), "system_folding_mode", 0));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Whether the device runs in shop demo mode.
     */
    public static boolean isSellmode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Only the stored value 1 counts; an absent setting or any other value gives false.
            return Settings.Global.getInt(context.getContentResolver(), "sell_mode", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
