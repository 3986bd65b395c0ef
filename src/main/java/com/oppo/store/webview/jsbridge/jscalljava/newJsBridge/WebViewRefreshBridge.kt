/*
 * Hides the loading indicator of a BaseWebView when the page asks. It never calls back, and a
 * plain WebView is left untouched.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class WebViewRefreshBridge : IJsBridge {
    @Override
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            (mWebView as? BaseWebView)?.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
