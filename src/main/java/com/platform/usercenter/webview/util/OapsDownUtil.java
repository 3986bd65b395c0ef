package com.platform.usercenter.webview.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cdo.oaps.api.download.DownloadInfo;
import com.cdo.oaps.api.download.IDownloadIntercepter;
import com.cdo.oaps.compatible.base.launcher.LauncherHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * App downloads for the web pages, through the app market (OAPS): the state of an app, the market's
 * detail page that downloads it, and the listeners of download changes.
 */
public class OapsDownUtil {
    private static final Set<IDownloadIntercepter> INTERCEPTERS = new CopyOnWriteArraySet<>();
    private static volatile Context sContext;

    public static void initOapsDown(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static void register(IDownloadIntercepter intercepter) {
        INTERCEPTERS.add(intercepter);
    }

    public static void unRegister(IDownloadIntercepter intercepter) {
        INTERCEPTERS.remove(intercepter);
    }

    /** The app's state: installed (100 %) or not installed. */
    public static DownloadInfo getDownloadInfo(Context context, String pkgName) {
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return new DownloadInfo(pkgName, DownloadInfo.STATUS_INSTALLED, 100f);
        } catch (PackageManager.NameNotFoundException e) {
            return new DownloadInfo(pkgName, DownloadInfo.STATUS_UNINSTALLED, 0f);
        }
    }

    /** Opens the market's page of the app with download started; false when no market takes it. */
    public static boolean download(Context context, String pkgName) {
        Map<String, Object> params = new HashMap<>();
        params.put("scheme", "oaps");
        params.put("host", "mk");
        params.put("path", "/dt");
        params.put("pkg", pkgName);
        params.put("autoDown", "true");
        boolean started = LauncherHelper.launchActivity(context, params);
        notifyChange(getDownloadInfo(context, pkgName));
        return started;
    }

    private static void notifyChange(DownloadInfo info) {
        for (IDownloadIntercepter intercepter : INTERCEPTERS) {
            intercepter.onChange(info);
        }
    }
}
