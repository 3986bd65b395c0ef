/*
 * Forwards an FMP detection from the page to the WebView's reporter. Only a BaseWebView carries
 * webReporter, so any other WebView, or a null reporter, makes the call a no-op.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

/**
 * 新JSBridge: FMP 检测
 */
class FmpDetectedBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, promptData: Any?) {
        try {
            if (mWebView is BaseWebView) {
                // Missing fields arrive as empty strings rather than stopping the report.
                val triggerTime = data.optString("triggerTime", "")
                val triggerElement = data.optString("triggerElement", "")
                mWebView.webReporter?.onFMPDetected(triggerTime, triggerElement)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
