/*
 * Tells a pad from a phone by the screen size class in the configuration; getDeviceType turns that
 * into the "pad" or "phone" label, and a null context counts as a phone.
 */
package com.platform.usercenter.mctools.device;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Phone or pad, from the screen size class.
 */
public class McDeviceTypeFactory {

    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_PAD = "pad";

    private McDeviceTypeFactory() {
    }

    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        // The mask keeps only the size bits of screenLayout, so large and extra-large screens
        // count as pads while small and normal ones count as phones.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceType(Context context) {
        return isPad(context) ? TYPE_PAD : TYPE_PHONE;
    }
}
