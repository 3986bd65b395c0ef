/*
 * Shows a toast from a page request using the application context and then reports back to the
 * page. Type 1 shows a custom toast with a title; any other type shows a plain message toast.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.base.widget.view.showCustomToast
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class ShowToastJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        try {
            // A missing "type" means 0, and a missing "title" means "".
            val type = if (data.has("type")) data.optInt("type") else 0
            val title = if (data.has("title")) data.optString("title") else ""
            val msg = data.optString("message")
            // Type 1 shows the custom toast even when the message is empty. Other types skip the
            // toast when the message is empty.
            if (type == 1) {
                showCustomToast(ContextGetterUtils.getApp(), title, msg)
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(ContextGetterUtils.getApp(), msg)
            }
            if (mWebView is BaseWebView) {
                // Success is reported through callbackError with code 0 and an empty message,
                // whether or not a toast was shown.
                mWebView.heyTapJSInterfaceManager?.callbackError(jsCallbackMethodName, 0, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
