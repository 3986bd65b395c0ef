package com.platform.usercenter.tools.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.device.McOpenIDHelper;

/**
 * The older device-info helper; region from McDeviceInfoUtil.
 */
public class UCDeviceInfoUtil {

    private UCDeviceInfoUtil() {
    }

    public static String getCurRegion() {
        return McDeviceInfoUtil.getCurRegion();
    }

    /**
     * The device id the app may read: the open GUID (hardware ids are not readable).
     */
    public static String getDeviceId(Context context) {
        return McOpenIDHelper.getGUID();
    }

    /**
     * The SIM operator code (MCC+MNC); "" without a SIM.
     */
    public static String getOperators(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }
}
