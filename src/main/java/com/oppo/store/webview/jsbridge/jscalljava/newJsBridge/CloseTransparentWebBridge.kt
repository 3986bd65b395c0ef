/*
 * Closes the panel of a transparent web page at the page's request: when the WebView's unwrapped
 * context is a TransparentWebBrowserActivity2 it calls hidePanel, otherwise nothing happens, and
 * the page gets no reply.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.TransparentWebBrowserActivity2
import org.json.JSONObject

class CloseTransparentWebBridge : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            val context = mWebView.unwrapContext()
            if (context is TransparentWebBrowserActivity2) {
                context.hidePanel()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
