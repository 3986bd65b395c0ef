/*
 * Answers a JavaScript prompt call with the installed version of a named package. execute acts
 * only on JsPromptData events. It refuses through the callback when the handler has lost its
 * reference or the page URL fails HostDomainCenter's check, and otherwise reports apkVersion.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * description 获取指定包名的apk版本
 */
class GetApkVersionBridge : IJsBridge {
    /**
     * The log tag is the simple name of CheckAppInstalledJsBridge, so this bridge's errors show
     * under that name.
     */
    private val TAG = CheckAppInstalledJsBridge::class.java.simpleName

    /**
     * Answers a page that passes the host check with the versionName of the package named in
     * "packageName", taken from the app context.
     */
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, evt: Any?) {
        try {
            // Any other event type is ignored and gets no callback response.
            if (evt is JsPromptData) {
                val mHandler = evt.handler
                val activity = evt.handler.reference
                val jsCallback = evt.jsCallback
                if (mHandler.reference == null) {
                    JsCallback.respond(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(TAG, "handler is null !!!")
                    return
                }
                // Installed versions go only to pages whose URL passes the host check.
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    JsCallback.respond(jsCallback, false, null, "no verify Host")
                    return
                }
                val packageName = data.optString("packageName")
                // optString gives an empty string for a missing key, so an absent or empty
                // packageName succeeds with no data.
                if (TextUtils.isEmpty(packageName)) {
                    JsCallback.respond(jsCallback, true, null, null)
                } else {
                    val versionName = DeviceInfoUtil.getApkVersion(ContextGetterUtils.getApp(), packageName)
                    try {
                        val resjsonObj = JSONObject()
                        resjsonObj.put("apkVersion", versionName)
                        JsCallback.respond(jsCallback, true, resjsonObj, null)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
