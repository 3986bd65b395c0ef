/*
 * Tells the page whether notifications are allowed for the app. It asks FirstInNotifyUtil and
 * replies with "enable" set to 1 or 0 through the web view's callback manager.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class GetPushEnabledJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        LogUtils.i("enablePush invoke data is $data")
        try {
            val jsonObject = JSONObject()
            if (FirstInNotifyUtil.isNotificationEnabled(mWebView.unwrapContext())) {
                jsonObject.put("enable", 1)
            } else {
                jsonObject.put("enable", 0)
            }
            // Only a BaseWebView has a callback manager, so a plain WebView gets no reply. If the
            // check throws, the page gets error code 1 with the exception message.
            if (mWebView is BaseWebView) {
                mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", jsonObject)
            }
        } catch (e: Exception) {
            if (mWebView is BaseWebView) {
                mWebView.heyTapJSInterfaceManager?.callbackError(jsCallbackMethodName, 1, e.message)
            }
        }

    }
}
