package com.platform.usercenter.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as text.
 */
public class AcDateUtils {

    private AcDateUtils() {
    }

    /**
     * yyyy-MM-dd HH:mm:ss.SSS in the device's time zone.
     */
    public static String toDateString(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timestamp));
    }
}
