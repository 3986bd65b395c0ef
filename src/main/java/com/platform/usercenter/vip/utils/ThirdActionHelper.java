/*
 * Builds Intents that open system pages for update, power saving, traffic, usage, find-phone and
 * health check, and also checks cloud backup. Most getters list candidate action and package pairs
 * in a fixed order and pass them to getActionJumpIntent, which keeps the first pair that an
 * installed activity resolves and returns null otherwise. Some action and package strings are
 * stored in a form that getNormalStrByDecryptXOR8 turns into usable text at each call. The jump
 * methods start activities themselves and fall back to the main settings screen, or only log, when
 * a target is missing.
 */
package com.platform.usercenter.vip.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.cloud.sdk.backup.BackupGuideHelper;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.router.wrapper.IntentWrapper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 跳转三方action的帮助类
 */
public class ThirdActionHelper {
    private static final String TAG = "ThirdActionHelper";
    private static final String OTA_ACTION_OPLUS = "com.oplus.ota.MAIN";//ota Action
    /**
     * Used only after getNormalStrByDecryptXOR8 converts it, as are the other constants passed to
     * that method below.
     */
    private static final String OTA_PACKAGE_OPLUS = "kge&gxd}{&g|i";
    private static final String OTA_ACTION_GREEN = "kge&gxxg&g|i&EIAF";
    private static final String OTA_PACKAGE_GREEN = "kge&gxxg&g|i";
    private static final String OTA_PACKAGE_OTAUI = "kge&gxxg&g|i}a";
    private static final String FIND_PHONE_ACTION = "kge&gxxg&nafleqx`gfm&DI]FK@MZ";
    private static final String FIND_PHONE_PACKAGE = "com.coloros.findmyphone";//查找我的手机包名
    private static final String BATTERY_ACTION_OPLUS = "com.oplus.action.powermanager";//省电页面action(白)
    private static final String BATTERY_PACKAGE_OPLUS = "com.oplus.battery";//省电页面包名(白)
    private static final String BATTERY_ACTION_COLOR = "com.coloros.action.powermanager";//省电页面action(全)
    private static final String BATTERY_PACKAGE_COLOR = "com.coloros.oppoguardelf";//省电页面包名(全)
    private static final String TRAFFIC_ACTION_OPLUS = "oplus.datausage.settings.DATA_USAGE_SETTINGS";//流量页面action
    /**
     * Built once at class load by prefixing the value from McCommonXor8Provider.getBrandGreen(),
     * unlike the plain literals around it.
     */
    private static final String TRAFFIC_ACTION_COLOR = McCommonXor8Provider.getBrandGreen() + ".datausage.settings.DATA_USAGE_SETTINGS";
    private static final String TRAFFIC_PACKAGE_OPLUS = "com.oplus.trafficmonitor";//流量页面包名(白)
    private static final String TRAFFIC_PACKAGE_COLOR = "com.coloros.simsettings";//流量页面包名(全)
    private static final String SETTINGS_PACKAGE = "com.android.settings";//系统设置
    private static final String STORAGE_YUN_SERVICE = "}k2''xdi|ngze&}{mzkmf|mz&kge'\u007fmjmp|7}zd5`||x{-;I-:N-:N|a|if&`mq|ix&kge-:Nxiom{-:N?>>09<;=<;:;00>80-:Naflmp&`|ed-;Na{Ozil}id\\ggdjiz-;Lnid{m-:>a{\\zif{d}kmf|Jiz-;Lnid{m-:>DgilAfK}zzmf|Xiom-;Lnid{m-:>{g}zkm-;LEQGXXGQ@";
    private static final String USAGE_PACKAGE_NAME = "kge&kgdgzg{&laoa|id\u007fmddjmafo";
    private static final String USAGE_PLUS_ACTION_MAIN = "plus.intent.action.APP_USAGE_MAIN";
    private static final String USAGE_COLOR_ACTION_MAIN = "kgdgzg{&af|mf|&ik|agf&IXXW][IOMWEIAF";
    private static final String HEALTHCHECK_PACKAGE = "com.coloros.healthcheck";//好机管家包名
    private static final String HEALTHCHECK_ACTION = "com.coloros.healthcheck.action.main";//好机管家action
    private static final String CLOUD_BACKUP_PROVIDER = "content://ocloudstatus";//云备份状态provider
    private static final String CLOUD_BACKUP_PACKAGE = "com.heytap.cloud";//云备份app包名
    /**
     * Key sent to the cloud status provider and also read back from its reply bundle.
     */
    private static final String CLOUD_BACKUP_KEY_OPEN = "key_full_backup_cloud_open";

    /**
     * 构建实体类
     */
    public static class CommonJumpAcion {
        private String action;
        private String packageName;

        /**
         * A fixed candidate pair; an empty packageName lets resolution match the action in any
         * package.
         */
        public CommonJumpAcion(String action, String packageName) {
            this.action = action;
            this.packageName = packageName;
        }

        public String getAction() {
            return action;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * 判断简单的action跳转是否支持
     *
     * @param context     Context
     * @param action      action
     * @param packageName 目标包名
     */
    public static Intent getActionJumpIntent(Context context, String action, String packageName) {
        Intent intent = new Intent();
        intent.setAction(action);
        // An empty package leaves the intent unbound, so any app that handles the action can
        // match.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // Component and selector are cleared, so resolution depends only on the action and package
        // set above.
        intent.setComponent(null);
        intent.setSelector(null);
        // resolveActivity with flags 0 tells whether an installed activity would accept this
        // intent. The intent is returned only then, so callers can start it directly.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            McLogUtil.w(TAG, "isSupportActionJump fail action=" + action + "  packageName" + packageName);
            return null;
        }
        return intent;
    }

    /**
     * 判断简单的action跳转是否支持
     *
     * @param context    Context
     * @param acionList  简单的action列表
     * @return 第一个可用的Intent, 无返回null
     */
    public static Intent getActionJumpIntent(Context context, List<CommonJumpAcion> acionList) {
        if (acionList == null) {
            McLogUtil.w(TAG, "isSupportActionJump acionList is null");
            return null;
        }
        // Candidates are tried in list order and the first that resolves wins, so earlier entries
        // take priority when several pages exist. An empty list gives null.
        for (int i = 0; i < acionList.size(); i++) {
            CommonJumpAcion action = acionList.get(i);
            Intent intent = getActionJumpIntent(context, action.getAction(), action.getPackageName());
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * 获取deeplink跳转的Intent
     */
    public static Intent getDeeplinkJumpIntent(Context context, String uri) {
        try {
            // Parses an intent-scheme URI. Unlike the action getters, it does not check that an
            // activity resolves, and it returns null only on a syntax error.
            return IntentWrapper.parseUri(uri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            McLogUtil.w(TAG, "getDeeplinkJumpIntent " + e.getMessage());
            return null;
        }
    }

    /**
     * 获取查找我的手机的Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getFindPhoneJumpIntent(Context context) {
        return getActionJumpIntent(context, McCommonXor8Provider.getNormalStrByDecryptXOR8(FIND_PHONE_ACTION), FIND_PHONE_PACKAGE);
    }

    /**
     * 获取OTA升级的Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getOtaJumpIntent(Context context) {
        List<CommonJumpAcion> acionList = new ArrayList<>();
        // Three candidates: a plain action with a converted package, then one converted action
        // paired with two different converted packages.
        acionList.add(new CommonJumpAcion(OTA_ACTION_OPLUS, McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_PACKAGE_OPLUS)));
        acionList.add(new CommonJumpAcion(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_ACTION_GREEN), McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_PACKAGE_GREEN)));
        acionList.add(new CommonJumpAcion(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_ACTION_GREEN), McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_PACKAGE_OTAUI)));
        return getActionJumpIntent(context, acionList);
    }

    /**
     * 获取自动耗电优化的Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getBatteryJumpIntent(Context context) {
        List<CommonJumpAcion> acionList = new ArrayList<>();
        // Two candidates tried in this order; the first pair is used whenever it resolves.
        acionList.add(new CommonJumpAcion(BATTERY_ACTION_OPLUS, BATTERY_PACKAGE_OPLUS));
        acionList.add(new CommonJumpAcion(BATTERY_ACTION_COLOR, BATTERY_PACKAGE_COLOR));
        return getActionJumpIntent(context, acionList);
    }

    /**
     * 获取流量管理的Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getTrafficJumpIntent(Context context) {
        List<CommonJumpAcion> acionList = new ArrayList<>();
        // The first pair uses a literal action; the second uses TRAFFIC_ACTION_COLOR, which is
        // built at class load.
        acionList.add(new CommonJumpAcion(TRAFFIC_ACTION_OPLUS, TRAFFIC_PACKAGE_OPLUS));
        acionList.add(new CommonJumpAcion(TRAFFIC_ACTION_COLOR, TRAFFIC_PACKAGE_COLOR));
        return getActionJumpIntent(context, acionList);
    }

    public static void jumpLocaleSetting(Context context) {
        // Below Android R (Version.hasR false), the main settings screen opens directly. From R
        // on, the locale page is tried first, and any start failure falls back to main settings.
        if (!Version.hasR()) {
            jumpSettingActivity(context);
        } else {
            Intent intent = new Intent();
            intent.setPackage(SETTINGS_PACKAGE);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setAction("android.settings.LOCALE_SETTINGS");
                context.startActivity(intent);
            } catch (Exception e) {
                McLogUtil.e(TAG, "LOCALE_SETTINGS fail");
                jumpSettingActivity(context);
            }
        }
    }

    /**
     * 获取存储空间Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getStoreOptimizationJumpIntent(Context context) {
        // The stored deep link is converted and then parsed as an intent URI; no resolve check
        // happens here.
        return getDeeplinkJumpIntent(context, McCommonXor8Provider.getNormalStrByDecryptXOR8(STORAGE_YUN_SERVICE));
    }

    /**
     * 获取使用详情的Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getUsageDurationIntent(Context context) {
        List<CommonJumpAcion> acionList = new ArrayList<>();
        // Both candidates target the same converted package; only the action differs.
        acionList.add(new CommonJumpAcion(USAGE_PLUS_ACTION_MAIN, McCommonXor8Provider.getNormalStrByDecryptXOR8(USAGE_PACKAGE_NAME)));
        acionList.add(new CommonJumpAcion(McCommonXor8Provider.getNormalStrByDecryptXOR8(USAGE_COLOR_ACTION_MAIN), McCommonXor8Provider.getNormalStrByDecryptXOR8(USAGE_PACKAGE_NAME)));
        return getActionJumpIntent(context, acionList);
    }

    /**
     * Opens the main settings screen in the settings package. A start failure is only logged, so
     * callers get no signal.
     */
    public static void jumpSettingActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setPackage(SETTINGS_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, "jumpSettingActivity fail");
        }
    }

    /**
     * 查找我的手机是否存在
     *
     * @param context Context
     * @return true:有，false：无
     */
    public static boolean isFindPhoneExist(Context context) {
        // Checks only that the package is installed, not whether the find-phone action resolves.
        return McApkInfoHelper.isExistPackage(context, FIND_PHONE_PACKAGE);
    }

    /**
     * 好机检测是否存在
     *
     * @param context Context
     * @return true:有，false：无
     */
    public static boolean isHealthCheckExist(Context context) {
        return McApkInfoHelper.isExistPackage(context, HEALTHCHECK_PACKAGE);
    }

    /**
     * 获取好机管家跳转的Intent
     *
     * @param context Context
     * @return 有返回有效的Intent, 无返回null
     */
    public static Intent getHealthcheckIntent(Context context) {
        return getActionJumpIntent(context, HEALTHCHECK_ACTION, HEALTHCHECK_PACKAGE);
    }

    /**
     * 获取好机管家跳转的LinkInfo
     *
     * @param context Context
     * @return 有返回有效的LinkInfo, 无返回null
     */
    public static LinkInfo getHealthcheckLinkInfo(Context context) {
        // Builds a NATIVE link for the health check package. It returns null when no activity
        // accepts the intent. Otherwise linkUrl holds the intent in URI_INTENT_SCHEME form, the
        // same form getDeeplinkJumpIntent parses back.
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = "NATIVE";
        linkInfo.packageName = HEALTHCHECK_PACKAGE;
        Intent intent = getHealthcheckIntent(context);
        if (intent == null) {
            return null;
        }
        linkInfo.linkUrl = intent.toUri(Intent.URI_INTENT_SCHEME);
        return linkInfo;
    }

    /**
     * 判断设备是否存在云备份app
     */
    public static boolean isCloudBackupExist(Context context) {
        return McApkInfoHelper.isExistPackage(context, CLOUD_BACKUP_PACKAGE);
    }

    /**
     * 判断设备是否开启云备份
     */
    public static boolean isCloudBackupOpen(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                Bundle bundleInput = new Bundle();
                bundleInput.putString("key", CLOUD_BACKUP_KEY_OPEN);
                // Asks the provider method get_cloud_status for the CLOUD_BACKUP_KEY_OPEN value;
                // only an int of exactly 1 counts as open.
                Bundle output = contentResolver.call(Uri.parse(CLOUD_BACKUP_PROVIDER), "get_cloud_status", null, bundleInput);
                return output.getInt(CLOUD_BACKUP_KEY_OPEN) == 1;
            } else {
                McLogUtil.e(TAG, "contentResolver is null");
            }
        } catch (Exception ex) {
            // Any exception, including a missing provider or a null reply bundle, is logged and
            // ends in false.
            McLogUtil.e(TAG, ex);
        }
        return false;
    }

    /**
     * 云备份，跳转备份详情
     */
    public static void jumpCloudBackup(Context context) {
        // If the cloud service supports full backup, the helper's backup page opens with this
        // app's package name. Otherwise the cloud app's launch intent is used.
        if (BackupGuideHelper.isCloudServiceSupportFullBackup(context)) {
            BackupGuideHelper.jumpToCloudBackup(context, context.getPackageName(), true);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(CLOUD_BACKUP_PACKAGE);
            if (intent == null) {
                McLogUtil.w(TAG, "jumpCloudBackup intent == null");
                return;
            }
            // setFlags replaces the launch intent's existing flags with reset-task-if-needed plus
            // new-task.
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
