/*
 * Date helpers for log collection: they compare calendar days in the device's default time zone
 * and convert yyyyMMdd-style strings to epoch values. isToday(String, String) parses with
 * SimpleDateFormat and then compares through isSameDate. calculateMinDayMillis formats a day
 * offset as a date string and reparses it through date2TimeStamp to get local midnight. Parse
 * failures are logged and yield 0 instead of throwing, so callers then work with the epoch.
 */
package com.platform.usercenter.newcommon.log_collect.impl;

import android.text.format.Time;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Locale;

/**
 * log list time util
 */
class LogDateUtil {
    /**
     * 文件日期 格式
     */
    static final String TIME_FORMAT_STR = "yyyyMMdd";

    /**
     * 获取的时间毫秒值是否是今天
     *
     * @param timeMills 毫秒值
     * @return 是否是今天
     */
    static boolean isToday(long timeMills) {
        // Year, month and day must be copied out first because the second set call overwrites the
        // same Time object with the current time.
        Time today = new Time();
        today.set(timeMills);
        int year = today.year,
                month = today.month,
                day = today.monthDay;

        today.set(System.currentTimeMillis());

        return year == today.year &&
                month == today.month &&
                day == today.monthDay;
    }

    /**
     * 获取的时间是否是今天
     *
     * @param date       日期
     * @param dateFormat 日期格式
     * @return 是否是今天
     */
    static boolean isToday(String date, String dateFormat) {
        // If parsing fails, time stays 0 and the comparison is made against the epoch day, so the
        // result is false on any normal current date.
        long time = 0L;
        try {
            time = new SimpleDateFormat(dateFormat, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            McLogUtil.e(e);
        }
        return isSameDate(time, System.currentTimeMillis());
    }

    /**
     * 根据输入天数,计算区间开始时间
     *
     * @param day 天数
     * @return 开始时间
     */
    static long calculateMinDayMillis(int day) {
        // Example: with day = 3 at 15:00 on day D, the calendar moves to D-3 at 15:00, formatting
        // to yyyyMMdd drops the time, and reparsing gives midnight of D-3 in seconds, multiplied
        // by 1000 back to millis. A day of 0 gives today's midnight, a negative day gives a future
        // midnight, and any exception gives 0.
        long statMillis = 0L;
        SimpleDateFormat dateFormat;
        try {
            Calendar calendar = Calendar.getInstance();
            dateFormat = new SimpleDateFormat(TIME_FORMAT_STR, Locale.getDefault());
            calendar.add(Calendar.DATE, (-day));
            final String format = dateFormat.format(calendar.getTime());
            McLogUtil.i("calculateMinDayMillis" + format);
            statMillis = date2TimeStamp(format, TIME_FORMAT_STR) * 1000L;
        } catch (Exception e) {
            McLogUtil.e(e);
            McLogUtil.e("calculateMinDayMillis" + e.getLocalizedMessage());
        }
        return statMillis;
    }

    /**
     * 日期 字符串 转换成时间戳
     *
     * @param date_str   2012-10-29
     * @param format 2012-10-29 的格式，yyyy-MM-dd
     */
    static long date2TimeStamp(String date_str, String format) {
        // Result is in seconds, with milliseconds truncated by the division; a null or unparseable
        // string is caught and returns 0.
        long timeStamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            timeStamp = sdf.parse(date_str).getTime() / 1000L; //获取时间戳，并转换为秒
        } catch (Exception e) {
            McLogUtil.e(e);
        }
        return timeStamp;
    }

    /**
     * 根据时间戳判断两个日期是否是同一天
     *
     * @param timeStr1  时间戳
     * @param timeStr2  时间戳
     */
    private static boolean isSameDate(long timeStr1, long timeStr2){
        // Both instants are converted in the same default zone and compared only by year, month
        // and day, so the time of day never matters.
        ZoneId zoneId = ZoneId.systemDefault();
        //Instant 辅助我们转换时间戳为本地时间
        //ofInstant 方法把Instant转换成了为 LocalDateTime
        LocalDateTime date1 = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeStr1), zoneId);
        LocalDateTime date2 = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeStr2), zoneId);

        return date1.getYear() == date2.getYear() &&
                date1.getMonthValue() == date2.getMonthValue() &&
                date1.getDayOfMonth() == date2.getDayOfMonth();
    }
}
