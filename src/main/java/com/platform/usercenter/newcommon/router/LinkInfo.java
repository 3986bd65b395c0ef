/*
 * Holds one link's target and type, built field by field through Builder, and opens it through
 * either the router service or a plain view intent. WEBVIEW, INSTANT and oaps DOWNLOAD links go to
 * the router service when one is present. Every other case, including those types when there is no
 * service, becomes an ACTION_VIEW intent.
 */
package com.platform.usercenter.newcommon.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.platform.usercenter.UcRouterAgent;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.router.interfaces.IRouterService;

/**
 * A link the app can open, and how: NATIVE (an app page by deep link, in packageName when given),
 * WEBVIEW (the in-app web page), BROWSER (the system browser), DOWNLOAD (the app's download page),
 * INSTANT (an instant app).
 */
public class LinkInfo {

    private static final String TAG = "LinkInfo";

    public static final String TYPE_NATIVE = "NATIVE";
    public static final String TYPE_WEBVIEW = "WEBVIEW";
    public static final String TYPE_BROWSER = "BROWSER";
    public static final String TYPE_DOWNLOAD = "DOWNLOAD";
    public static final String TYPE_INSTANT = "INSTANT";

    public String linkType;
    public String linkUrl;
    public String packageName;
    public String appVersion;
    public String appName;
    public String trackId;

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isTypeNative() {
        return TYPE_NATIVE.equals(linkType);
    }

    /**
     * Opens the link; does nothing without a context or a link.
     */
    public void open(Context context) {
        if (context == null || TextUtils.isEmpty(linkUrl)) {
            McLogUtil.w(TAG, "open: no context or link");
            return;
        }
        IRouterService service = UcRouterAgent.getInstance().getRouterService();
        if (TYPE_WEBVIEW.equals(linkType) && service != null) {
            service.openWebView(context, linkUrl);
        } else if (TYPE_INSTANT.equals(linkType) && service != null) {
            service.openInstant(context, linkUrl, "");
        } else if (TYPE_DOWNLOAD.equals(linkType) && service != null && linkUrl.startsWith("oaps")) {
            service.openOaps(context, linkUrl);
        } else {
            // Only NATIVE restricts the intent to packageName; BROWSER and every fallback let the
            // system pick the handler.
            startView(context, linkUrl, TYPE_NATIVE.equals(linkType) ? packageName : null);
        }
    }

    private static void startView(Context context, String url, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * Each setter writes into one shared instance and build returns that same instance. A builder
     * kept after build therefore still changes the LinkInfo it built.
     */
    public static class Builder {
        private final LinkInfo linkInfo = new LinkInfo();

        public Builder linkType(String linkType) {
            linkInfo.linkType = linkType;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            linkInfo.linkUrl = linkUrl;
            return this;
        }

        public Builder packageName(String packageName) {
            linkInfo.packageName = packageName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            linkInfo.appVersion = appVersion;
            return this;
        }

        public Builder appName(String appName) {
            linkInfo.appName = appName;
            return this;
        }

        public Builder trackId(String trackId) {
            linkInfo.trackId = trackId;
            return this;
        }

        public LinkInfo build() {
            return linkInfo;
        }
    }
}
