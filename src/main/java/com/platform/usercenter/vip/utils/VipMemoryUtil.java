package com.platform.usercenter.vip.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * The device's memory, from ActivityManager.MemoryInfo.
 */
public class VipMemoryUtil {
    private static final long GB = 1000L * 1000L * 1000L;

    /** Nominal memory in GB: the total the kernel reports, rounded up to a whole GB. */
    public static int getTotalMemory() {
        ActivityManager manager = (ActivityManager) McBaseApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return (int) ((info.totalMem + GB - 1) / GB);
    }
}
