/*
 * Handles a back request from the page. A WebBrowserActivity2 host closes through
 * handleCloseEvent, and a TransparentWebBrowserActivity2 host through dismissPanel. For any other
 * host the WebView steps back in its history if it can; otherwise the activity finishes, unless
 * MainActivityChecker reports it as a main activity. No callback is sent.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.TransparentWebBrowserActivity2
import com.oppo.store.webview.WebBrowserActivity2
import org.json.JSONObject

class WebBackBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val context = handler.reference
            val jsCallback = parameter.jsCallback
            when {
                context != null && context is WebBrowserActivity2 -> {
                    context.handleCloseEvent()
                }
                context != null && context is TransparentWebBrowserActivity2 -> {
                    context.dismissPanel()
                }
                else -> {
                    // The history step runs even when the activity is null, since only the finish
                    // branch needs the context.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack()
                    } else if (context != null && !MainActivityChecker.isMainActivity(context)) {
                        context.finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
