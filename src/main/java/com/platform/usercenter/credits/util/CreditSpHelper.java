/*
 * Stores credit and sign-in state in shared preferences through McSPreferenceCommonHelper, and
 * every method uses McBaseApp.getContext() instead of the passed Context. It keeps timestamps and
 * cached config URLs per credit environment, the selected region, and sign-info JSON per user,
 * region and day. It also keeps a per-day set of users who signed, and retention dialog records.
 * Writers of day-scoped keys sweep stale keys of the same family from the whole preference file
 * when the current day's entry is missing. Retention records hold a show window and a list of show
 * times, and clearFlipDialog removes them once their end time has passed.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;
import com.platform.usercenter.mctools.time.McTimeInfoHelper;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 签到、积分sp相关
 */
public class CreditSpHelper {

    /**
     * 当前的签到状态
     */
    public static final String KEY_CUR_CREDIT_STATUS_PREFIX = "key_credit_status_prefix_";

    private static final String TAG = "CreditSpHelper";

    /**
     * 签到相关
     */
    public static final String KEY_MEMORY_SIGN_INGO_GUIDE = "key_memory_sign_ingo_guide";
    public static final String KEY_MEMORY_SIGN_INGO_PREFIX_V2 = "key_memory_sign_ingo_prefix_v2";
    /**
     * Sign-info cache keys are this prefix followed by ssoid, business region and an eight-digit
     * yyyyMMdd date; clearOldSignInfo relies on that shape.
     */
    private static final String KEY_LAST_SIGN_GUIDE = KEY_MEMORY_SIGN_INGO_PREFIX_V2;
    private static final String KEY_LAST_REGION = "key_last_selected_region";

    /**
     * 缓存的配置接口地址
     */
    private static final String KEY_LAST_GET_CONFIG_URL_TIME = "key_last_config_url_time_";
    private static final String KEY_LAST_GET_CONFIG_URL = "key_last_config_url_";


    private static final String KEY_LAST_RECOVERY_TIME = "key_last_sign_recovery_time_";

    /**
     * 挽留弹框
     */
    public static final String KEY_FLIP_DIALOG_PREFIX = "key_flip_dialog_prefix_";

    /**
     * Returns 0 when never set. The key ends with CreditConstant.getCreditEnv(), so each credit
     * environment keeps its own value, as do the config URL time and the URL string below.
     */
    public static long getLastCloseRecoveryTime(Context context) {
        return McSPreferenceCommonHelper.getLong(McBaseApp.getContext(), KEY_LAST_RECOVERY_TIME + CreditConstant.getCreditEnv(), 0L);
    }

    public static void setLastCloseRecoveryTime(Context context) {
        McSPreferenceCommonHelper.setLong(McBaseApp.getContext(), KEY_LAST_RECOVERY_TIME + CreditConstant.getCreditEnv(), System.currentTimeMillis());
    }

    public static long getLastConfigUrlTime(Context context) {
        return McSPreferenceCommonHelper.getLong(McBaseApp.getContext(), KEY_LAST_GET_CONFIG_URL_TIME + CreditConstant.getCreditEnv(), 0L);
    }

    public static void setLastConfigUrlTime(Context context) {
        McSPreferenceCommonHelper.setLong(McBaseApp.getContext(), KEY_LAST_GET_CONFIG_URL_TIME + CreditConstant.getCreditEnv(), System.currentTimeMillis());
    }

    public static String getLastConfigUrls(Context context) {
        return McSPreferenceCommonHelper.getString(McBaseApp.getContext(), KEY_LAST_GET_CONFIG_URL + CreditConstant.getCreditEnv(), "");
    }

    public static void setLastConfigUrls(Context context, String str) {
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), KEY_LAST_GET_CONFIG_URL + CreditConstant.getCreditEnv(), str);
    }

    /**
     * 从缓存的配置地址中取出指定 key 对应的地址
     */
    public static String getConfigCacheUrl(Context context, String key) {
        String lastConfigUrls = getLastConfigUrls(McBaseApp.getContext());
        if (TextUtils.isEmpty(lastConfigUrls)) {
            return "";
        }
        // The cache is a JSON object mapping strings to strings. An empty cache, a JSON null or a
        // parse failure gives "", while a key missing from a parsed map gives null.
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        try {
            HashMap<String, String> urlMap = new Gson().fromJson(lastConfigUrls, type);
            if (urlMap == null) {
                return "";
            }
            return urlMap.get(key);
        } catch (Exception e) {
            McLogUtil.e("UcCreditSdk", e.getMessage());
            return "";
        }
    }

    public static String getCurrentRegion(Context context) {
        return McSPreferenceCommonHelper.getString(McBaseApp.getContext(), KEY_LAST_REGION, "");
    }

    public static void setCurrentRegion(Context context, String region) {
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), KEY_LAST_REGION, region);
    }

    /**
     * 签到内容相关
     */
    public static GetDailySignInfoData getOldSignGuide(Context context) {
        // This single key holds only the latest sign info saved by setSignInfoResult, whatever the
        // user or date; an empty value gives null.
        String signInfoResultStr = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), KEY_MEMORY_SIGN_INGO_GUIDE, "");
        if (!TextUtils.isEmpty(signInfoResultStr)) {
            return new Gson().fromJson(signInfoResultStr, GetDailySignInfoData.class);
        }
        return null;
    }

    private static void saveSignGuide(Context context, String result) {
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), KEY_MEMORY_SIGN_INGO_GUIDE, result);
    }

    public static GetDailySignInfoData getSignInfoResult(Context context, String ssoid) {
        // Reads only the key for the date McTimeInfoHelper.getFormatDate() returns, so entries
        // saved under other dates are not read; an absent entry gives null.
        String format = KEY_LAST_SIGN_GUIDE + ssoid + ServiceManager.getInstance().getBuzRegion() + McTimeInfoHelper.getFormatDate();
        String signInfoResultStr = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), format, "");
        if (!TextUtils.isEmpty(signInfoResultStr)) {
            return new Gson().fromJson(signInfoResultStr, GetDailySignInfoData.class);
        }
        return null;
    }

    public static void setSignInfoResult(Context context, String signInfoStr, String ssoid, long configTime) {
        // The date suffix comes from configTime rather than the device clock.
        String key = KEY_LAST_SIGN_GUIDE + ssoid + ServiceManager.getInstance().getBuzRegion() + getFormatDate(configTime);
        saveSignGuide(McBaseApp.getContext(), signInfoStr);
        // An empty slot means this is the first write for this user and day, so the user's entries
        // for other dates are swept before writing. Later writes on the same day skip the sweep
        // and simply overwrite.
        if (TextUtils.isEmpty(McSPreferenceCommonHelper.getString(McBaseApp.getContext(), key, ""))) {
            clearOldSignInfo(McBaseApp.getContext(), ssoid, configTime);
        }
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), key, signInfoStr);
    }

    public static String getFormatDate(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Builds yyyyMMdd in the default time zone. Calendar months are 0-based, so formatMonth
        // adds one: month index 2 and day 5 become "03" and "05".
        return c.get(Calendar.YEAR) + formatMonth(c.get(Calendar.MONTH)) + formatDate(c.get(Calendar.DATE));
    }

    private static String formatDate(int date) {
        if (date > 0 && date < 10) {
            return "0" + date;
        } else {
            return "" + date;
        }
    }

    private static String formatMonth(int preMonth) {
        int month = preMonth + 1;
        if (month > 0 && month < 10) {
            return "0" + month;
        } else {
            return "" + month;
        }
    }

    public static final boolean hasUserSignedToday(Context context, String ssoid) {
        String format = McTimeInfoHelper.getFormatDate();
        // A missing set means nobody has been recorded as signed for that day.
        Set<String> signedSet = McSPreferenceCommonHelper.getStringSet(McBaseApp.getContext(), KEY_CUR_CREDIT_STATUS_PREFIX + format, null);
        return signedSet != null && signedSet.contains(ssoid);
    }

    public static final void setCurDateUserSignedStatus(Context context, Long deltaTime, String ssoid) {
        if (TextUtils.isEmpty(ssoid)) {
            return;
        }
        String format = KEY_CUR_CREDIT_STATUS_PREFIX + getFormatDate(deltaTime);
        McLogUtil.i("UcCreditSdk", "format date : " + format);
        Set<String> signedSet = McSPreferenceCommonHelper.getStringSet(McBaseApp.getContext(), format, null);
        HashSet<String> newSet = new HashSet<>();
        // When the day has no set yet, every other status set is removed first, so only one day's
        // set remains. Otherwise the stored members are copied into a new set, because a set
        // returned by SharedPreferences must not be modified in place.
        if (signedSet == null) {
            clearOldDateUserSignedStatusSet(McBaseApp.getContext(), format);
        } else {
            newSet.addAll(signedSet);
        }
        // Writes only when hasUserSignedToday reports ssoid as absent, so a repeat call for a
        // recorded user stores nothing.
        if (!hasUserSignedToday(McBaseApp.getContext(), ssoid)) {
            newSet.add(ssoid);
            McSPreferenceCommonHelper.setStringSet(McBaseApp.getContext(), format, newSet);
        }
    }

    public static final void clearOldSignInfo(Context context, String ssoid, long configTime) {
        String signInfoKey = KEY_LAST_SIGN_GUIDE + ssoid;
        String curKey = KEY_LAST_SIGN_GUIDE + ssoid + UcCreditDispatcherManager.getInstance().getHostRegion() + getFormatDate(configTime);
        SharedPreferences sharedPreferences = McSPreferenceCommonHelper.getSharedPreference(McBaseApp.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map<String, ?> allMap = sharedPreferences.getAll();
        if (allMap == null) {
            return;
        }
        Set<String> keySet = allMap.keySet();
        for (String key : keySet) {
            // Removes keys for this ssoid whose remainder is non-digit text followed by exactly
            // eight digits (region plus date). The key built for configTime's date is kept,
            // compared without case.
            if (!TextUtils.isEmpty(key) && key.startsWith(signInfoKey)
                    && key.substring(signInfoKey.length()).matches("\\D*\\d{8}")
                    && !curKey.equalsIgnoreCase(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }


    public static final void clearOldDateUserSignedStatusSet(Context context, String curKey) {
        SharedPreferences sharedPreferences = McSPreferenceCommonHelper.getSharedPreference(McBaseApp.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map<String, ?> allMap = sharedPreferences.getAll();
        if (allMap == null) {
            return;
        }
        Set<String> keySet = allMap.keySet();
        for (String key : keySet) {
            // Every status-set key other than curKey is removed, so other days' sets go for all
            // users at once.
            if (!TextUtils.isEmpty(key) && key.startsWith(KEY_CUR_CREDIT_STATUS_PREFIX) && !curKey.equalsIgnoreCase(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }


    /**
     * 挽留弹框逻辑：解析记录，解析失败时返回空对象
     *
     * @param key 记录内容
     */

    private static JSONObject getNoNullJsonObject(String key) {
        JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(key)) {
                jsonObject = new JSONObject(key);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Decides whether the retention dialog may show and, if so, records flipDialogTime under a key
     * built from ssoid, applyCodeLabel and the device's current region. The start and end times
     * are put into the record on every call but are persisted only when the dialog is allowed.
     */
    public static boolean isFlipDialogAndSaveTimes(Context context, String ssoid, String applyCodeLabel, int dayNum, int maxCount, long flipDialogTime, long startShowTime, long endShowTime, String flipType) {
        String key = KEY_FLIP_DIALOG_PREFIX + ssoid + "_" + applyCodeLabel + "_" + McDeviceInfoUtil.getCurRegion();
        String flipDialogResult = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), key, "");
        try {
            JSONObject jsonObject = getNoNullJsonObject(flipDialogResult);
            jsonObject.put("startTime", startShowTime);
            jsonObject.put("endTime", endShowTime);
            JSONArray jsonArray = jsonObject.optJSONArray("times");
            if (null == jsonArray) {
                jsonArray = new JSONArray();
            }
            boolean isFirstFlip = false;
            // A FIRST_FLIP type, compared without case, allows the dialog only if no show time has
            // ever been recorded.
            if ("FIRST_FLIP".equalsIgnoreCase(flipType)) {
                isFirstFlip = (jsonArray.length() == 0);
            } else {
                // Other types count recorded times within the last dayNum days and allow the
                // dialog while that count is below maxCount. For example, dayNum 7, maxCount 2 and
                // one show three days ago give a count of 1, so it shows; maxCount 0 never shows.
                long milliSeconds = dayNum * 24 * 60 * 60 * 1000L;
                long day = System.currentTimeMillis() - milliSeconds;
                int validSize = 0;
                for (int index = 0; index < jsonArray.length(); index++) {
                    long eachFlipTime = jsonArray.optLong(index);
                    if (eachFlipTime >= day) {
                        validSize++;
                    }
                }
                if (validSize < maxCount) {
                    isFirstFlip = true;
                }
            }

            if (isFirstFlip) {
                // The times array is only appended here, never trimmed, so it keeps every recorded
                // show until clearFlipDialog drops the whole record.
                jsonArray.put(flipDialogTime);
                jsonObject.put("times", jsonArray);
                McSPreferenceCommonHelper.setString(McBaseApp.getContext(), key, jsonObject.toString());
                return true;
            }
        } catch (JSONException e) {
            // A JSON error logs and returns false without saving.
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    /**
     * 清除sp中所有已过期的翻转弹框标识
     *
     * @param context
     * @param currentTime
     */
    public static void clearFlipDialog(Context context, long currentTime) {
        SharedPreferences sharedPreferences = McSPreferenceCommonHelper.getSharedPreference(McBaseApp.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map<String, ?> allMap = sharedPreferences.getAll();
        if (allMap == null) {
            return;
        }
        Set<String> keySet = allMap.keySet();
        for (String key : keySet) {
            if (!TextUtils.isEmpty(key) && key.startsWith(KEY_FLIP_DIALOG_PREFIX)) {
                // Values under this prefix are expected to be strings, as isFlipDialogAndSaveTimes
                // writes them. A record with no endTime reads as 0, so it is removed for any
                // positive currentTime.
                JSONObject jsonObject = getNoNullJsonObject((String) allMap.get(key));
                long endTime = jsonObject.optLong("endTime");
                if (currentTime > endTime) {
                    editor.remove(key);
                }
            }
        }
        editor.apply();
    }
}
