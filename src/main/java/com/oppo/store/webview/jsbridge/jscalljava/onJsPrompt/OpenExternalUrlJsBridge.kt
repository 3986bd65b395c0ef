/*
 * Opens a page-supplied link outside the WebView by starting an ACTION_VIEW intent from the
 * context unwrapped from the WebView. Unlike the handler-based bridges here, it starts the
 * activity itself and never checks the handler's reference. The host check on the WebView's
 * current URL comes first; if it fails, the callback is completed with false and no intent is
 * built. The callback is completed with true only after startActivity returns without throwing.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 打开外部链接
 */
class OpenExternalUrlJsBridge : IJsBridge {
    private val tag = OpenExternalUrlJsBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    LogUtils.d(tag, "OpenExternalUrl no verify Host")
                    JsCallback.complete(jsCallback, false, null, "no verify Host")
                    return
                }
                // A missing key gives an empty string, which is still parsed into a Uri and tried.
                val url = data.optString("url")
                // If no app can handle the URI, startActivity throws. That is logged here, and the
                // page receives a failed callback.
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mWebView.unwrapContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception's message becomes the failure text, and it may be null.
                    JsCallback.complete(jsCallback, false, null, e.message)
                    return
                }
                JsCallback.complete(jsCallback, true, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
