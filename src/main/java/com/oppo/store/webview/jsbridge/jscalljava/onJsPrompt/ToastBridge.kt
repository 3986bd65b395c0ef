/*
 * Shows a toast requested by JS: type 1 gives a custom toast with a title and message, and any
 * other type gives a plain toast of the message. It uses the application context, so it needs no
 * page handler and sends no result to JS.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.text.TextUtils
import android.webkit.WebView

import com.heytap.store.base.widget.view.showCustomToast
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil

import org.json.JSONObject

class ToastBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, mType: Any?) {
        try {
            var type = 0
            var title = ""
            // A missing type stays 0 and a missing title stays empty, so both fall through to the
            // plain toast path or an untitled custom toast.
            if (data.has("type")) {
                type = data.optInt("type")
            }
            if (data.has("title")) {
                title = data.optString("title")
            }
            val message = data.optString("message")
            // Type 1 shows even when the message is empty, while other types skip the toast when
            // the message is empty or missing.
            if (type == 1) {
                val context = ContextGetterUtils.getApp()
                showCustomToast(context, title, message)
            } else {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(ContextGetterUtils.getApp(), message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
