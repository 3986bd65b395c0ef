/*
 * Controls whether VipMainActivity is enabled as a component, which decides whether the app shows
 * a launcher icon, and tracks regions for that decision. checkLauncherIcon enables the component
 * when LauncherIconConfig accepts the region, then caches the current region in BsSpHelper
 * storage, and isRegionChange compares the live region with that cache. A separate in-memory
 * region, captured by setAppLauncherRegion, lets isChangeLauncherRegion detect a region switch
 * during the process lifetime.
 */
package com.platform.usercenter.vip.ui.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

/**
 * launcher icon 管理相关类
 */
public class LauncherIconManager {

    public static final String CACHE_REGION = "launcher_cache_region";

    private static final String TAG = "LauncherIconManager";
    /**
     * 启动图标原始区域码
     */
    private static String appLauncherRegion;

    public static void checkLauncherIcon(Context context) {
        // Nothing happens unless isBrandGreen accepts the device brand and the component is not
        // already explicitly enabled.
        boolean isOppoDevices = McCommonXor8Provider.isBrandGreen(McDeviceInfoUtil.getBrand());
        if (isOppoDevices && !existLauncherIcon(context)) {
            // This log call reads the cached region before any new one is saved below.
            Log.w(TAG, "launcher icon does not exist:" + isRegionChange());
            // result stays true when the region does not qualify, so the region is still cached
            // even though the icon stays off.
            boolean result = true;
            if (LauncherIconConfig.shouldDisplayIcon()) {
                setLauncherIconEnable(context, true);
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // 启用后仍取不到启动 Intent 视为失败
                if (intent == null) {
                    result = false;
                    McLogUtil.w(TAG, "execute show fail");
                }
            }
            // 未失败时缓存当前区域
            if (result) {
                saveCacheRegion();
            }
        }
    }

    /**
     * 判断当前是否存在应用启动图标
     *
     * @return true 存在
     */
    private static boolean existLauncherIcon(Context context) {
        int enableSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, VipMainActivity.class));
        // Only the explicit enabled state (1, COMPONENT_ENABLED_STATE_ENABLED) counts; the default
        // state 0 or a disabled state returns false, so a component never touched at runtime is
        // treated as missing.
        if (1 == enableSetting) {
            Log.e(TAG, "existLauncherIcon is true");
            return true;
        } else {
            Log.e(TAG, "existLauncherIcon is false");
            return false;
        }
    }

    public static String getCacheRegion() {
        // Returns an empty string when no region has been cached yet.
        String value = BsSpHelper.getSpValue(CACHE_REGION, "", String.class);
        Log.w(TAG, "getCacheRegion: " + value);
        return value;
    }

    public static void saveCacheRegion() {
        String curRegion = McDeviceInfoUtil.getCurRegion();
        Log.w(TAG, "saveCacheRegion: " + curRegion);
        BsSpHelper.setSpValue(CACHE_REGION, curRegion);
    }

    /**
     * 设置启动图标是否可用
     *
     * @param enable false 不可用  隐藏启动图标
     */
    public static void setLauncherIconEnable(Context context, boolean enable) {
        Log.w(TAG, "launcher icon enable " + enable);
        // PackageManager failures are only logged, so callers cannot tell whether the state
        // changed; checkLauncherIcon checks getLaunchIntentForPackage instead.
        try {
            setComponentName(context, enable);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 初始启动区域码和 当前区域码是否不一致。
     *
     * @return true 初始启动区域不为空,并且初始启动区域码和当前区域码不一致。
     */
    public static boolean isChangeLauncherRegion() {
        // False until setAppLauncherRegion has run, since the field is null before then.
        return (!TextUtils.isEmpty(appLauncherRegion)) && (!appLauncherRegion.equals(McDeviceInfoUtil.getCurRegion()));
    }

    /**
     * 当前区域码和 上次保存的区域码是否不一致。
     *
     * @return true 当前区域码和 上次保存的区域码不一致
     */
    public static boolean isRegionChange() {
        String curRegion = McDeviceInfoUtil.getCurRegion();
        String cacheRegion = getCacheRegion();
        // With no cached region, the empty default makes this true for any non-empty current
        // region.
        return !curRegion.equals(cacheRegion);
    }

    /**
     * 设置启动图标原始区域码
     */
    public static void setAppLauncherRegion() {
        appLauncherRegion = McDeviceInfoUtil.getCurRegion();
    }

    private static void setComponentName(Context context, boolean isShow) {
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, VipMainActivity.class),
                isShow ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
