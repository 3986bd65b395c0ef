/*
 * Formats dates and times by the context's locale, with three cases: Chinese (zh_CN, zh_TW,
 * zh_HK), Uyghur (ug_CN) and a default set of patterns. Chinese patterns come from string
 * resources, while Uyghur and default patterns are written in the code. getTimeToSeconds reads the
 * system TIME_12_24 setting to choose a 12- or 24-hour clock. Each call builds a new
 * SimpleDateFormat, so no formatter is shared between calls. Month and weekday names come from the
 * default locale, because the formatters are built without an explicit Locale.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;

import com.oplus.member.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ColorDateUtils {

    private static final String EEEE_DD_MMMM_YY = "EEEE dd MMMM, yyyy";
    private static final String YYYY_M_D = "yyyy/M/d";

    /**
     * 语言地区环境
     */
    private Context mContext;

    public ColorDateUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 中文年月日星期
     *
     * @param isEEE //isEE true:星期几 false:周几
     * @return
     */
    private SimpleDateFormat getChineseSd(boolean isEEE) {
        SimpleDateFormat sdf;
        // The two cases read different string resources, so each locale's translation sets the
        // field order.
        if (isEEE) {
            sdf = new SimpleDateFormat(mContext.getResources().getString(R.string.ymdw));
        } else {
            String ymd = mContext.getResources().getString(com.platform.usercenter.vip.R.string.mdw);
            sdf = new SimpleDateFormat(ymd);
        }
        return sdf;
    }

    /**
     * 获取维吾尔语格式化后的SimpleDateFormat(即列如5月29星期二 的顺序特殊化)
     *
     * @param isEEE // isEEE true：星期二 false:周二
     * @param isLong // isLong true:长的 false:短的
     * @return
     */
    private SimpleDateFormat getUgChinese(boolean isLong, boolean isEEE) {
        SimpleDateFormat sdf = new SimpleDateFormat(EEEE_DD_MMMM_YY);
        if (isLong && isEEE) {// MMMM长的 ; EEEE星期;
            // Both flags true gives year, day, full month name and full weekday. The short
            // variants switch to MMM and E abbreviations, and the non-EEE variants drop the year.
            sdf = new SimpleDateFormat("yyyy ,dd-MMMM EEEE");
        } else if (!isLong && isEEE) {// MMM 短的 ; E星期的缩写;
            sdf = new SimpleDateFormat("yyyy ,dd-MMM E");
        } else if (!isLong && !isEEE) {
            sdf = new SimpleDateFormat("dd-MMM E");
        } else if (isLong && !isEEE) {
            sdf = new SimpleDateFormat("dd-MMMM EEEE");
        }
        return sdf;
    }

    private boolean is24Hours() {
        String timeFormat = Settings.System.getString(mContext.getContentResolver(), Settings.System.TIME_12_24);
        // Any value other than "24", including null when the setting is unset, is treated as a
        // 12-hour clock.
        if ("24".equals(timeFormat)) {
            return true;
        }
        return false;
    }

    /**
     * 获取语言包中维语版条件
     *
     * @return
     */
    private boolean isUgChinese() {
        // Locale.toString gives language_COUNTRY, so only ug_CN matches, in any letter case.
        // Uyghur with another region or with none falls to the default patterns.
        String language = mContext.getResources().getConfiguration().locale.toString();
        if (language != null && language.equalsIgnoreCase("ug_CN")) {
            return true;
        }
        return false;
    }

    public String getDashDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_M_D);
        // Chinese and Uyghur use year/month/day without zero padding, and other locales use
        // day/month/year.
        if (!isChinese() && !isUgChinese()) {
            sdf = new SimpleDateFormat("d/M/yyyy");
        } else {
            sdf = new SimpleDateFormat(YYYY_M_D);
        }
        return sdf.format(d);
    }

    public String getDashFormat() {
        String dashFormat = "";
        // Repeats getDashDate's choice, so callers can parse or display with the same pattern the
        // date was formatted with.
        if (!isChinese() && !isUgChinese()) {
            dashFormat = "d/M/yyyy";
        } else {
            dashFormat = YYYY_M_D;
        }
        return dashFormat;
    }

    /**
     * 获取周的长日期格式化后的字符串，即所有格式化的都是EEEE
     *
     * @param d Date日期
     * @return
     */
    public String getLongWeekDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(d);
    }

    /**
     * 获取SimpleDateFormat格式化后的Date
     *
     * @param d Date线程中的Date对象
     * @param isLong 构造适配于各个国家语言的日期格式化
     * @return 返回时间字符串
     */
    public String getMDDate(Date d, boolean isLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
        // Chinese is checked first, and isLong only affects the Uyghur and default branches, where
        // it picks a full (MMMM) or abbreviated (MMM) month name.
        if (isChinese()) {
            String month_day = mContext.getResources().getString(com.platform.usercenter.vip.R.string.md);
            sdf = new SimpleDateFormat(month_day);
        } else if (isUgChinese()) {
            if (isLong) {
                sdf = new SimpleDateFormat("dd-MMMM");
            } else {
                sdf = new SimpleDateFormat("dd-MMM");
            }
        } else {
            if (isLong) {
                sdf = new SimpleDateFormat("dd MMMM");
            } else {
                sdf = new SimpleDateFormat("dd MMM");
            }
        }
        return sdf.format(d);
    }

    /**
     * 获取周的短日期格式化后的字符串，即所有格式化的都是E
     *
     * @param d Date日期
     * @return
     */
    public String getShortWeekDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        return sdf.format(d);
    }

    public String getTimeToSeconds(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // A 24-hour clock uses HH with no marker. A 12-hour clock puts the AM/PM marker after the
        // time outside Chinese locales, as in "3:05:09 PM". Chinese locales put the marker first
        // and leave a trailing space.
        if (is24Hours()) {
            sdf = new SimpleDateFormat("HH:mm:ss");
        } else {
            if (!isChinese()) {
                sdf = new SimpleDateFormat("h:mm:ss a");
            } else {
                sdf = new SimpleDateFormat("ah:mm:ss ");
            }
        }
        return sdf.format(d);
    }

    /**
     * 获取SimpleDateFormat格式化后的Date
     *
     * @param d Date线程中的Date对象
     * @param isLong 构造适用于各个国家语言的日期格式化
     * @return 返回时间字符串
     */
    public String getYMDDate(Date d, boolean isLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, yyyy");
        // The same branch order as getMDDate applies, and the year comes first for Uyghur and last
        // for other locales.
        if (isChinese()) {
            String year_month_day = mContext.getResources().getString(com.platform.usercenter.vip.R.string.ymd);
            sdf = new SimpleDateFormat(year_month_day);
        } else if (isUgChinese()) {
            if (isLong) {
                sdf = new SimpleDateFormat("yyyy ,dd-MMMM");
            } else {
                sdf = new SimpleDateFormat("yyyy ,dd-MMM");
            }
        } else {
            if (isLong) {
                sdf = new SimpleDateFormat("dd MMMM, yyyy");
            } else {
                sdf = new SimpleDateFormat("dd MMM, yyyy");
            }
        }
        return sdf.format(d);
    }

    /**
     * 获取SimpleDateFormat格式化后的Date
     *
     * @param d Date线程中的Date对象
     * @param isLong 构造适用于各个国家语言的日期格式化
     * @param isEEE true：星期二 false:周二用于维语特殊处理
     * @return 返回时间字符串
     */
    public String getYMDWDate(Date d, boolean isLong, boolean isEEE) {
        SimpleDateFormat sdf = new SimpleDateFormat(EEEE_DD_MMMM_YY);
        // Chinese uses only isEEE, while Uyghur and the default use both flags. In the default
        // branch, isEEE keeps the year and false drops it, and isLong picks full rather than
        // abbreviated names.
        if (isChinese()) {
            sdf = getChineseSd(isEEE);
        } else if (isUgChinese()) {
            sdf = getUgChinese(isLong, isEEE);
        } else {
            if (isLong && isEEE) {
                sdf = new SimpleDateFormat(EEEE_DD_MMMM_YY);
            } else if (!isLong && isEEE) {
                sdf = new SimpleDateFormat("E dd MMM, yyyy");
            } else if (!isLong && !isEEE) {
                sdf = new SimpleDateFormat("E dd MMM");
            } else if (isLong && !isEEE) {
                sdf = new SimpleDateFormat("EEEE dd MMMM");
            }
        }
        return sdf.format(d);
    }

    /**
     * 获取语言包中中文版条件
     *
     * @return
     */
    public boolean isChinese() {
        String language = mContext.getResources().getConfiguration().locale.toString();
        // Only these three Chinese regions count, so zh with any other region or with none uses
        // the default patterns.
        return language != null && (language.equalsIgnoreCase("zh_CN") || language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh_HK"));
    }

    public String getTime(Date d) {
        // Android's time format for the context follows the user's 12/24-hour setting, unlike the
        // fixed patterns above.
        java.text.DateFormat df = DateFormat.getTimeFormat(mContext);
        return df.format(d);
    }


    /**
     * 时间转成Millis
     *
     * @param date
     * @param sdfreg
     * @return
     */
    public static long getTime(String date, String sdfreg) throws ParseException {
        // Returns milliseconds since the epoch, read in the default time zone, and input that
        // cannot be parsed passes a ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(sdfreg);
        Date date_d = sdf.parse(date);
        return date_d != null ? date_d.getTime() : 0;
    }
}
