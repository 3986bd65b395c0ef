/*
 * Today's date in the default time zone, as eight ASCII digits.
 */
package com.platform.usercenter.mctools.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as yyyyMMdd.
 */
public class McTimeInfoHelper {

    private McTimeInfoHelper() {
    }

    public static String getFormatDate() {
        // A new formatter is made on every call, so no SimpleDateFormat is shared across threads.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
