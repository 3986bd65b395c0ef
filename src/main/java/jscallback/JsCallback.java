package jscallback;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The answer path of a page's "rainbow://" bridge call: the page named a port (its callback id,
 * or a quoted event name) and gets {code, msg, data} back through
 * RainbowBridge.onComplete(port, result) in the page, on the main thread. code is 0 for success,
 * 1 for failure. The static helpers (respond, complete, sendResult, callbackResult: one answer
 * under the names the bridges use) do nothing without a callback.
 */
public class JsCallback {
    private static final String COMPLETE_JS = "javascript:RainbowBridge.onComplete(%s,%s);";

    private final WeakReference<WebView> webView;
    private final String port;

    private JsCallback(WebView webView, String port) {
        this.webView = new WeakReference<>(webView);
        this.port = port;
    }

    public static JsCallback create(WebView webView, String port) {
        return new JsCallback(webView, port);
    }

    /** Hands {code, msg, data} to the page's callback of this port. */
    public void callJs(boolean success, JSONObject data, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", success ? 0 : 1);
            result.put("msg", msg == null ? "" : msg);
            result.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
        }
        evaluateOnMain(webView.get(), String.format(COMPLETE_JS, port, result), null);
    }

    /** callJs under the name the prompt bridges use. */
    public void onResult(boolean success, JSONObject data, String msg) {
        callJs(success, data, msg);
    }

    public static void respond(JsCallback callback, boolean success, JSONObject data, String msg) {
        if (callback != null) {
            callback.callJs(success, data, msg);
        }
    }

    public static void complete(JsCallback callback, boolean success, JSONObject data, String msg) {
        respond(callback, success, data, msg);
    }

    public static void sendResult(JsCallback callback, boolean success, JSONObject data, String msg) {
        respond(callback, success, data, msg);
    }

    public static void callbackResult(JsCallback callback, boolean success, JSONObject data, String msg) {
        respond(callback, success, data, msg);
    }

    /** The page asked for a bridge method the app does not have. */
    public static void onMethodNotFound(JsCallback callback) {
        respond(callback, false, null, "method not found");
    }

    /** Calls the page's function [function] with [param] (none when null); the page's return value goes to [result]. */
    public static void evaluate(WebView webView, String function, JSONObject param, ValueCallback<String> result) {
        evaluateOnMain(webView, function + "(" + (param == null ? "" : param.toString()) + ")", result);
    }

    public static void evaluateJs(WebView webView, String function, JSONObject param, ValueCallback<String> result) {
        evaluate(webView, function, param, result);
    }

    /** evaluate under the name the web page's controller calls. */
    public static void callJs(WebView webView, String function, JSONObject param, ValueCallback<String> result) {
        evaluate(webView, function, param, result);
    }

    /** respond under the name the web page fragment calls. */
    public static void callJsSafely(JsCallback callback, boolean success, JSONObject data, String msg) {
        respond(callback, success, data, msg);
    }

    /** Calls the page's function [function] with a JSON text argument [param] (none when null). */
    public static void callJsFunction(WebView webView, String function, String param, ValueCallback<String> result) {
        evaluateOnMain(webView, function + "(" + (param == null ? "" : param) + ")", result);
    }

    private static void evaluateOnMain(WebView webView, String script, ValueCallback<String> result) {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, result));
        }
    }
}
