/*
 * Bridges the app to UsageCalculatorManager's app-usage statistics. The manager must be
 * initialised before it is queried. hasPermission and isSupportUsageMain call init themselves, and
 * the isInit flag limits initialisation to one call per process. Usage queries go through a fresh
 * UsageCalculatorHelper, and results reach the caller's Observer. getUsageString turns
 * milliseconds into hour and minute text. The jump methods send the user either to the usage
 * screen or to the permission setting, depending on hasPermission. mergeHour folds nested
 * per-bucket usage maps into one total per package.
 */
package com.platform.usercenter.vip.utils.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.oplus.member.R;
import com.oplus.usagecalculate.UsageCalculatorManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.vip.utils.ThirdActionHelper;
import com.platform.usercenter.vip.utils.TimeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.usage.model.DateAppUsageInfo;

/**
 * Class: 应用使用时长相关工具
 */
public class UsageDurationHelper {
    private static final String TAG = "UsageDurationHelper";
    /**
     * Set after the first init so later calls skip re-initialising the manager. It is never reset.
     */
    private static boolean isInit = false;

    /**
     * Queries run with the application context from McBaseApp, not the given context. Results
     * arrive asynchronously through the liveData observer.
     */
    public static void getUsageDetailByTime(Context context, String packageName, long time, Observer<Map<String, Map<String, VipUsageInfoBo>>> liveData) {
        UsageCalculatorHelper usageCalculatorHelper = new UsageCalculatorHelper();
        Context applicationContext = McBaseApp.getContext();
        usageCalculatorHelper.getAppUsageToady(applicationContext, packageName, time, liveData);
    }


    public static void getUsageDuration(Context context, Observer<Long> observer) {
        UsageCalculatorHelper usageCalculatorHelper = new UsageCalculatorHelper();
        Context applicationContext = McBaseApp.getContext();
        usageCalculatorHelper.getUsageDuration(applicationContext, observer);
    }

    /**
     * Any exception from init or from the manager is logged and reported as no permission.
     */
    public static boolean hasPermission() {
        Context applicationContext = McBaseApp.getContext();
        try {
            init(applicationContext);
            return UsageCalculatorManager.Companion.getInstance().hasPermission();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    /**
     * getUsageString:
     * 将使用时长格式化为小时和分钟
     */
    public static UsageBean getUsageString(long usageMillis) {
        int hour = (int) (TimeUtil.getHours(usageMillis));
        // The minutes come from the remainder after whole hours are removed. If getHours yields 1
        // for 5,400,000 ms, then 1,800,000 ms goes to getMin. The 1000L makes the product long;
        // with int arithmetic, more than 596 hours would overflow.
        int minute = (int) (TimeUtil.getMin(usageMillis - hour * 60 * 60 * 1000L));
        String format = McBaseApp.getContext().getString(R.string.ucvip_portal_vip_usage_duration);

        // The resource format receives hour first, then minute.
        String usageText = String.format(format, hour, minute);
        UsageBean bean = new UsageBean();
        bean.usageStr = usageText;
        bean.hours = hour;
        bean.mins = minute;
        return bean;
    }


    public static void init(Context context) {
        if (!isInit) {
            // The cast needs the application context to be an Application. A ClassCastException
            // here is caught by hasPermission and isSupportUsageMain.
            UsageCalculatorManager.Companion.getInstance().init((Application) context.getApplicationContext());
            isInit = true;
        }
    }

    /**
     * isSupportUsageMain:
     * 有使用时长权限且存在跳转 Intent 时支持
     */
    public static boolean isSupportUsageMain(Context context) {
        try {

            init(context);

            // This returns true only when init succeeds, permission is granted and a usage intent
            // exists. Any exception falls through to false.
            boolean hasPermission = UsageCalculatorManager.Companion.getInstance().hasPermission();

            if (hasPermission) {
                Intent intent = ThirdActionHelper.getUsageDurationIntent(context);
                return intent != null;
            }

        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }

        return false;
    }


    /**
     * SDK Version
     */
    public static boolean isSupportVersion() {
        return Version.hasP();
    }

    public static void jump2UsageSetting(Activity activity) {
        try {
            // Failures to open the permission setting are logged and swallowed, so the user may
            // see nothing happen.
            UsageCalculatorManager.Companion.getInstance().jumpToUsageSetting(activity, 0);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    public static void jumpUsageDuration(Context activity) {
        Intent intent = ThirdActionHelper.getUsageDurationIntent(activity);
        // Without a usage intent, the user is sent to the general settings screen instead.
        if (intent == null) {
            McLogUtil.e(TAG, "jumpUsageDuration intent is null");
            ThirdActionHelper.jumpSettingActivity(activity);
            return;
        }
        activity.startActivity(intent);
    }


    public static void jumpUsageOrSetting(Activity activity) {
        // hasPermission also initialises the manager. This avoids relying on a separate init call
        // before choosing the target screen.
        if (hasPermission()) {
            jumpUsageDuration(activity);
        } else {
            jump2UsageSetting(activity);
        }
    }


    /**
     * The outer keys are ignored, and usage is summed per package across all inner maps. For
     * example, {a:{p:100}, b:{p:50, q:20}} gives p=150 and q=20. The first sighting of a package
     * creates its entry; later sightings add to usedMillis.
     */
    public static Map<String, VipUsageInfoBo> mergeHour(Map<String, Map<String, DateAppUsageInfo>> liveData) {
        Map<String, VipUsageInfoBo> map = new ArrayMap<>();
        Iterator<Map.Entry<String, Map<String, DateAppUsageInfo>>> it = liveData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Map<String, DateAppUsageInfo>> entry = it.next();
            Map<String, DateAppUsageInfo> infos = entry.getValue();

            Iterator<Map.Entry<String, DateAppUsageInfo>> itInfo = infos.entrySet().iterator();
            while (itInfo.hasNext()) {
                Map.Entry<String, DateAppUsageInfo> entryInfo = itInfo.next();
                String pkg = entryInfo.getKey();
                DateAppUsageInfo usageInfo = entryInfo.getValue();
                if (map.containsKey(pkg)) {
                    VipUsageInfoBo usageInfoBo = map.get(pkg);
                    if (usageInfoBo != null) {
                        usageInfoBo.usedMillis = usageInfoBo.usedMillis + usageInfo.getUsedMillis();
                    }
                } else {
                    VipUsageInfoBo usageInfoBo = new UsageDurationHelper.VipUsageInfoBo();
                    usageInfoBo.pkg = pkg;
                    usageInfoBo.usedMillis = usageInfo.getUsedMillis();
                    map.put(pkg, usageInfoBo);
                }
            }
        }
        return map;
    }


    public static Map<String, Long> getUsageToady(Context context) {
        Map<String, Long> map = new HashMap<>();

        return map;
    }

    /**
     * Holds the formatted text together with the hour and minute values it was built from.
     */
    public static class UsageBean {
        public String usageStr;
        public int hours;
        public int mins;
    }

    /**
     * Holds a package name with its accumulated usage in milliseconds.
     */
    public static class VipUsageInfoBo {
        public String pkg;
        public long usedMillis;
    }
}
