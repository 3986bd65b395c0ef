/*
 * Reports whether the app is in the foreground by asking the public service provider that ARouter
 * finds at a fixed path.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 中台app工具类
 */
public class AppProcessUtils {
    private static final String TAG = "AppProcessUtils";

    private AppProcessUtils() {
    }

    /**
     * 判断当前APP是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        IPublicServiceProvider publicService = (IPublicServiceProvider) ARouter.getInstance().build("/PublicService/provider").navigation();
        if (publicService == null) {
            // When no provider is registered at that path, the app is treated as being in the
            // foreground.
            return true;
        }
        return publicService.isForeground();
    }
}
