package com.platform.usercenter.webview.util;

import android.content.Context;
import android.webkit.WebSettings;

import com.platform.usercenter.mctools.McApkInfoHelper;

/** The member web view's user agent: the settings' one with the app's "package/version" marker at the end (once). */
public class UcWebViewHelper {

    public static String getUserAgentString(Context context, WebSettings settings) {
        String userAgent = settings.getUserAgentString();
        String marker = context.getPackageName() + "/" + McApkInfoHelper.getVersionName(context, context.getPackageName());
        if (userAgent == null) {
            return marker;
        }
        return userAgent.contains(marker) ? userAgent : userAgent + " " + marker;
    }
}
