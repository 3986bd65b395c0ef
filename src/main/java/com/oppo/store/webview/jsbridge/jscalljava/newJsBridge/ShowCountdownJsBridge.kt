/*
 * Shows the web view's loading indicator with text and a countdown. The page's JSON is unpacked
 * and the callback name is passed along to BaseWebView.showLoading.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

/**
 * 显示带文本及倒计时的菊花
 */
class ShowCountdownJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        // A non-Activity context makes the method return with nothing shown.
        if (!mWebView.isActivityContext()) return
        try {
            val content = data.optString("content")
            val prefix = data.optString("prefix")
            val suffix = data.optString("suffix")
            // A missing "countdown" gives 0, and missing strings give "".
            val countdown = data.optInt("countdown")
            // A missing key defaults to true; {"isCancelable": false} gives false.
            val isCancelable = !data.has("isCancelable") || data.optBoolean("isCancelable")
            if (mWebView is BaseWebView) {
                mWebView.showLoading(content, prefix, suffix, countdown, isCancelable, jsCallbackMethodName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
