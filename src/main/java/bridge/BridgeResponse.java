package bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import jscallback.JsCallback;

/**
 * Native-to-page notices of the store's H5 pages: each calls a function of the page's
 * OPPO_MODULE_FN['app'] module (the functions the older web module's page helper names), with a
 * JSON argument. Nothing happens without a web view.
 */
public final class BridgeResponse {
    private static final String MODULE = "OPPO_MODULE_FN['app'].";

    private BridgeResponse() {
    }

    /** The answer to the page's last request: its code and message. */
    public static void send(String code, String msg, WebView webView) {
        call(webView, "webCallBack", put(put(new JSONObject(), "code", code), "msg", msg));
    }

    public static void sendError(String code, String msg, WebView webView) {
        send(code, msg, webView);
    }

    public static void notifyCloseHalfScreen(WebView webView) {
        call(webView, "onCloseHalfScreen", null);
    }

    /** The app's version name, for pages that check what the app supports. */
    public static void sendVersion(WebView webView) {
        if (webView == null) return;
        String version = "";
        Context context = webView.getContext();
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        call(webView, "setVersionValue", put(new JSONObject(), "version", version));
    }

    /** The native share button was tapped (status "success"): the page hands over what to share. */
    public static void notifyShare(String status, WebView webView) {
        call(webView, "navShare", put(new JSONObject(), "status", status));
    }

    /** The native navigation bar was shown (true) or hidden (false) as the page scrolled. */
    public static void notifyNavigationShown(boolean shown, WebView webView) {
        call(webView, "onNavStyleChange", put(new JSONObject(), "show", shown));
    }

    /** Whether the page's reminder is in the calendar. */
    public static void notifyCalendarStatus(boolean added, WebView webView) {
        call(webView, "setCalendarStatu", put(new JSONObject(), "status", added));
    }

    /** Answers the page's callback of this id (a native button the page set up was tapped). */
    public static void callByCallbackId(String callbackId, WebView webView) {
        if (webView == null || callbackId == null) return;
        JsCallback.create(webView, JSONObject.quote(callbackId)).callJs(true, null, "");
    }

    private static void call(WebView webView, String function, JSONObject param) {
        if (webView == null) return;
        JsCallback.evaluate(webView, MODULE + function, param, null);
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
        return object;
    }
}
