package com.oppo.store.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.heytap.store.base.core.util.app.HostDomainCenter;

/**
 * The web page's rules for device access: camera and microphone only for the store's own hosts,
 * capture only where the page's file input asks for it; and the plain file pickers for the page.
 */
public class WebPermissionHelper {
    private static final WebPermissionHelper INSTANCE = new WebPermissionHelper();
    private String pageUrl;

    public static WebPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** The page that asks from now on (its web view and first URL). */
    public void init(WebView webView, Context context, String url) {
        this.pageUrl = url;
    }

    /** Whether the file input asks for the camera (its capture attribute) for this accept type. */
    public boolean isCaptureEnabled(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        return params != null && params.isCaptureEnabled();
    }

    /** Whether the page's origin is one of the store's hosts (HostDomainCenter's list). */
    public boolean isTrustedOrigin(String origin) {
        return HostDomainCenter.INSTANCE.verifyH5Url(origin);
    }

    /** Opens the picker for [acceptType] for the upload callback; false when there is none to answer. */
    public boolean chooseFile(ValueCallback uploadCallback, String acceptType, Activity activity) {
        if (uploadCallback == null || activity == null) return false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        return start(activity, intent);
    }

    /** Opens the picker the file input describes; false when it can't be shown. */
    public boolean showFileChooser(WebView webView, ValueCallback fileCallback, Activity activity, WebChromeClient.FileChooserParams params) {
        if (fileCallback == null || activity == null || params == null) return false;
        return start(activity, params.createIntent());
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, FileChooserHelper.REQUEST_CODE_CHOOSE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
