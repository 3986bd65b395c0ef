/*
 * Holds the Java side of the bridge. registerObject records which object declares each
 * @JsBridgeMethod method, and containsMethod and getRegisteredObject look that object up by method
 * name. invokeCallback and callbackError hop to the UI thread and call evaluateCallback, which
 * wraps the result in a status envelope and evaluates it in the WebView as a call to the page's
 * callback function.
 */
package com.oppo.store.webview.jsbridge.jscalljava;

import android.text.TextUtils;
import android.webkit.WebView;

import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.ThreadUtils;

import annotation.JsBridgeMethod;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallJava {
    private static final String TAG = "c";

    /**
     * Keyed by method name only, so overloads or same-named methods from different objects share
     * one entry, and the last registration wins.
     */
    private Map registeredObjects = new HashMap();

    private WebView webView;

    public JsCallJava(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void callbackError(String callback, int code, String msg) {
        invokeCallback(callback, code, msg, new JSONObject());
    }

    public void invokeCallback(final String callback, final int code, final String msg, final JSONObject jsonObject) {
        // WebView.evaluateJavascript has to run on the UI thread, so the reply is posted there
        // whatever thread calls this.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateCallback(callback, code, msg, jsonObject);
            }
        });
    }

    public void evaluateCallback(String callback, int code, String msg, JSONObject jsonObject) {
        // A page that passed no callback name gets no reply.
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        // A null payload becomes an empty object. For example, callback cb with code 1, msg "x"
        // and null data evaluates cb with data {} and status {code 1, msg "x"}.
        JSONObject object = new JSONObject();
        try {
            JSONObject status = new JSONObject();
            status.put("code", code);
            status.put("msg", msg);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            object.put("data", jsonObject);
            object.put("status", status);
        } catch (JSONException e) {
            LogUtils.INSTANCE.e(TAG, "invokeJavaScriptCallback called with exception:" + e.getMessage());
        }
        // The callback name is inserted as is, so it must be a function name or expression the
        // page can resolve.
        String url = String.format("javascript:%s(%s);", callback, object.toString());
        webView.evaluateJavascript(url, null);
    }

    public Boolean containsMethod(String methodName) {
        // Null or empty names return false without touching the map.
        if (methodName != null && !methodName.isEmpty()) {
            return registeredObjects.containsKey(methodName);
        } else {
            return false;
        }
    }

    public Object getRegisteredObject(String objectName) {
        // Returns null for a name that was never registered.
        return registeredObjects.get(objectName);
    }

    // Maps the name of every annotated method to the object that declares it.
    public void registerObject(Object javaScriptInterface) {
        if (javaScriptInterface == null) {
            return;
        }
        Class clazz = javaScriptInterface.getClass();
        // getDeclaredMethods covers only the object's own class, so annotated methods inherited
        // from a superclass are not registered.
        Method[] methods = clazz.getDeclaredMethods();

        LogUtils.INSTANCE.e(TAG, "register ,javaScriptInterface:" + javaScriptInterface + ", methods length:" + methods.length);
        for (Method method : methods) {
            JsBridgeMethod bridgeMethod = method.getAnnotation(JsBridgeMethod.class);
            LogUtils.INSTANCE.e(TAG, "register ,method:" + method + ", javaScriptInterface:" + bridgeMethod);
            if (bridgeMethod != null) {
                registeredObjects.put(method.getName(), javaScriptInterface);
            }
        }
    }

}
