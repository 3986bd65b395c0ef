/*
 * Turns a rainbow-scheme prompt URL from a WebView into a call on a registered bridge. handle()
 * first lets parseUrl() fill the host, methodName, port and params fields, then invokeJsPrompt()
 * looks up the bridge by method name and runs it with a callback tied to the port. Afterwards it
 * logs and reports the elapsed time. Each instance keeps state from one parse, and create() makes
 * a fresh one.
 */
package app.jsbridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.heytap.store.base.core.util.WeakActivityHandler;
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager;
import com.heytap.store.platform.jsbridge.template.IJsBridge;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPromptData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.bridge.WebMonitor;
import jscallback.JsCallback;

public class JsCallJavaDispatcher {
    /**
     * Filled only by parseUrl(); methodName stays null when the URL lacks the rainbow prefix.
     */
    private String host;
    private String methodName;
    private String port;
    private JSONObject params;

    private JsCallJavaDispatcher() {
    }

    private void invokeJsPrompt(WebView webView, WeakActivityHandler weakActivityHandler) {
        IJsBridge bridge = JsBridgeManager.Companion.getINSTANCE().getJsBridgeList().get("JsPrompt_" + methodName);
        JsCallback callback = JsCallback.create(webView, port);

        if (bridge != null) {
            bridge.execute(webView, params, methodName, new JsPromptData(callback, weakActivityHandler));

        } else {
            LogUtils.INSTANCE.e("JsCallJava", "onJsPrompt桥接方法mMethodName=" + methodName + "，未找到!!!");
            // The page still gets an answer on its callback port when no bridge matches.
            JsCallback.onMethodNotFound(callback);
        }
    }


    public static JsCallJavaDispatcher create() {
        return new JsCallJavaDispatcher();
    }

    // Splits a rainbow:// prompt URL into host, method name (path), callback port and JSON params (query)
    private void parseUrl(String url) {
        if (!url.startsWith("rainbow")) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        this.host = uri.getHost();
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            // Every slash is removed, so "/a/b" becomes "ab".
            this.methodName = path.replace("/", "");
        } else {
            this.methodName = "";
        }
        try {
            // A URL with no port gives getPort() of -1, so port becomes "-1".
            this.port = String.valueOf(uri.getPort());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Set before any parsing that can throw, so params is non-null once this is reached,
            // even if the catch finds no parameters.
            this.params = new JSONObject();
            String query = uri.getEncodedQuery(); //检查参数格式
            if (!TextUtils.isEmpty(query) && GsonUtils.INSTANCE.isJSONValid(query)) {
                this.params = new JSONObject(query);
            } else if (!TextUtils.isEmpty(query)) {
                String newQuery = url.substring(url.indexOf("?{")+1);
                this.params = new JSONObject(newQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Set<String> keys = uri.getQueryParameterNames();
            Map<String, String> paramsMap = new HashMap<>();
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    paramsMap.put(key, uri.getQueryParameter(key));
                }
            }
            if (!paramsMap.isEmpty()) {
                this.params = new JSONObject(paramsMap);
            }
        }
    }

    public void handle(WebView webview, WeakActivityHandler weakActivityHandler, String url) {
        long currentTimeMillis = System.currentTimeMillis();
        if (webview != null && !TextUtils.isEmpty(url)) {
            parseUrl(url);
            // Covers URLs that failed the rainbow prefix check.
            if (methodName == null) return;
            invokeJsPrompt(webview, weakActivityHandler);

            // Measures parsing plus the synchronous part of the bridge call.
            long costTime = System.currentTimeMillis() - currentTimeMillis;
            LogUtils.INSTANCE.d("JsCallJava", "使用新版的注解方式，onJsPrompt桥接方法耗时，costTime=" + costTime + "，桥接方法mMethodName=" + methodName);
            WebMonitor.INSTANCE.reportJsBridgeCost(methodName, params.toString(), costTime, 1);
        }
    }
}
