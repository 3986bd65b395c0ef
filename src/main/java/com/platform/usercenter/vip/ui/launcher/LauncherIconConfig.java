/*
 * Decides whether the device's current region qualifies for the desktop icon. It takes a fixed
 * list of 26 region codes, removes any codes stored under DESKTOP_ICON_REGION_LIST as a
 * comma-separated string, and checks the result against McDeviceInfoUtil.getCurRegion().
 */
package com.platform.usercenter.vip.ui.launcher;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LauncherIconConfig {

    private static final String TAG = "LauncherIconConfig";

    private static final String DESKTOP_ICON_REGION_LIST = "DESKTOP_ICON_REGION_LIST";

    private static final List<String> defaultList = Arrays.asList(
            "IN",
            "MY",
            "TH",
            "ID",
            "PH",
            "SG",
            "VN",
            "MX",
            "AU",
            "TW",
            "KH",
            "PK",
            "MA",
            "TN",
            "LK",
            "NP",
            "BD",
            "NG",
            "MM",
            "EG",
            "CO",
            "CHL",
            "PER",
            "NZ",
            "HK",
            "LA");

    @NonNull
    public static List<String> getRegionList() {
        // The stored value removes regions rather than adding them; the empty default splits into
        // one empty entry, which matches nothing.
        String regions = McSpHelper.getStore(McBaseApp.getContext()).getString(DESKTOP_ICON_REGION_LIST, "");
        // Copied, because Arrays.asList returns a fixed-size list whose removeAll would throw.
        List<String> list = new ArrayList<>(defaultList);
        List<String> regionList = null;
        try {
            regionList = Arrays.asList(regions.split(","));
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        // 从默认区域列表中移除已保存的区域
        if (regionList != null) {
            // Example: a stored "IN,MY" leaves 24 of the 26 codes; entries are not trimmed, so
            // "IN, MY" removes only IN.
            list.removeAll(regionList);
        }
        return list;
    }

    public static boolean shouldDisplayIcon() {
        String curRegion = McDeviceInfoUtil.getCurRegion();
        McLogUtil.w(TAG, "shouldDisplayIcon: " + curRegion);
        return getRegionList().contains(curRegion);
    }
}
