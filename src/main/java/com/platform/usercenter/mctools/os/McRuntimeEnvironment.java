package com.platform.usercenter.mctools.os;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;

/**
 * Facts about the device the app runs on. isOrange and isRed name two of the maker's brands;
 * this build runs on neither.
 */
public class McRuntimeEnvironment {

    public static boolean isOrange = false;
    public static boolean isRed = false;
    public static String regionMark = McDeviceInfoUtil.getRegionMark();

    private McRuntimeEnvironment() {
    }
}
