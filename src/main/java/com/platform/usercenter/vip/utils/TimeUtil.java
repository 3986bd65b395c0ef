/*
 * Formats millisecond durations as clock-style strings or field arrays, and converts them to whole
 * minutes or hours. getCountDown writes into one static StringBuilder that it clears at the start
 * of each call. The other methods build fresh strings.
 */
package com.platform.usercenter.vip.utils;

public final class TimeUtil {

    private final static StringBuilder stringBuilder = new StringBuilder();

    /**
     * Appends a leading zero for values up to 9, so 5 comes out as 05 once the value is appended
     * after it.
     */
    private static void addPrefix(StringBuilder stringBuilder, long millsecond) {
        if (millsecond <= 9) {
            stringBuilder.append("0");
        }
    }

    //1分钟
    public static final long MIN_TIME = 60 * 1000L;
    //60分钟
    public static final long HOUR_TIME = 3600 * 1000L;

    /**
     * Splits into hours, minutes and seconds, with hours not wrapped at 24. For 3725000 ms: 3725
     * s, 1 h, (3725 - 3600) / 60 = 2 min and 3725 % 60 = 5 s, giving "01:02:05". Sub-second
     * remainders are dropped by integer division.
     */
    public static String getCountDown(long mileSeconds) {
        long allSeconds = mileSeconds / 1000;
        long hours = allSeconds / 3600;
        long minutes = (allSeconds - hours * 3600) / 60;
        long seconds = allSeconds % 60;
        // Clears the text left by the previous call before reuse.
        stringBuilder.delete(0, stringBuilder.length());
        addPrefix(stringBuilder, hours);
        stringBuilder.append(hours).append(":");
        addPrefix(stringBuilder, minutes);
        stringBuilder.append(minutes).append(":");
        addPrefix(stringBuilder, seconds);
        stringBuilder.append(seconds);
        return stringBuilder.toString();
    }

    public static long getMin(long mileSeconds) {
        // Any value under one minute, negatives included, yields 0. Otherwise the result is whole
        // minutes rounded down, so 150000 ms gives 2.
        if (mileSeconds < TimeUtil.MIN_TIME) {
            return 0L;
        }
        return mileSeconds / TimeUtil.MIN_TIME;
    }

    public static long getHours(long mileSeconds) {
        // Any value under one hour yields 0. Otherwise the result is whole hours rounded down, so
        // 9000000 ms gives 2.
        if (mileSeconds < TimeUtil.HOUR_TIME) {
            return 0L;
        }
        return mileSeconds / TimeUtil.HOUR_TIME;
    }

    //毫秒转换时分秒的格式
    public static String[] secToTimes(long time) {
        String[] timeStr = new String[3];
        // Zero or negative input gives "00" in all three fields.
        if (time <= 0) {
            timeStr[0] = "00";
            timeStr[1] = "00";
            timeStr[2] = "00";
            return timeStr;
        }
        long allSeconds = time / 1000;
        long hour = allSeconds / 3600;
        // Hours are not wrapped at 24. 90000000 ms gives 25 h, so the fields are "25", "00", "00",
        // while 3725000 ms gives "01", "02", "05".
        long minute = (allSeconds % 3600) / 60;
        long second = (allSeconds % 3600) % 60;
        timeStr[0] = unitFormat(hour);
        timeStr[1] = unitFormat(minute);
        timeStr[2] = unitFormat(second);
        return timeStr;
    }

    private static String unitFormat(long time) {
        // Pads 0 to 9 with a leading zero; larger values and negatives are returned as plain
        // digits.
        if (time >= 0 && time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }


    //毫秒转换成天，时，分，秒
    public static String[] secToDate(long time) {
        String[] timeStr = new String[4];
        // Zero or negative input gives "0" in all four fields.
        if (time <= 0) {
            timeStr[0] = "0";
            timeStr[1] = "0";
            timeStr[2] = "0";
            timeStr[3] = "0";
            return timeStr;
        }
        // Unit sizes in ms. The largest, a day, is 86400000, which fits in an int, and each
        // product with a long count is done in long arithmetic.
        Integer second = 1000;
        Integer minute = second * 60;
        Integer hour = minute * 60;
        Integer day = hour * 24;
        // Each field is what remains after the larger units, divided by its own unit. For 90061000
        // ms: 1 day, then 3661000 left gives 1 h, 61000 left gives 1 min, and 1000 left gives 1 s.
        // Values are not zero-padded.
        long retDay = time / day;
        long retHour = (time - day * retDay) / hour;
        long retMinute = (time - day * retDay - hour * retHour) / minute;
        long retSecond = (time - day * retDay - hour * retHour - minute * retMinute) / second;
        timeStr[0] = String.valueOf(retDay);
        timeStr[1] = String.valueOf(retHour);
        timeStr[2] = String.valueOf(retMinute);
        timeStr[3] = String.valueOf(retSecond);
        return timeStr;
    }
}
