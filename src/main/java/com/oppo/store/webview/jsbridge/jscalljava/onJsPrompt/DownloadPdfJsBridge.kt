/*
 * Hands a PDF download request to the handler as message 50, with the page-supplied url in the
 * Bundle. The request goes out only when the handler's reference is non-null and the WebView's
 * current URL passes the host check. A null reference completes the callback with false. A
 * rejected host is logged as a warning together with the URL, and the method returns without any
 * callback.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 下载PDF
 */
class DownloadPdfJsBridge : IJsBridge {
    private val tag = DownloadPdfJsBridge::class.java.simpleName
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            if (extra is JsPromptData) {
                val activity = extra.handler.reference
                val handler = extra.handler
                val jsCallback = extra.jsCallback
                if (handler.reference == null) {
                    JsCallback.complete(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    LogUtils.w(tag, "尝试调用下载行为,但是不在白名单,url: ${mWebView.url}")
                    return
                }
                // The url is passed on as given, and a missing key sends an empty string.
                val url = data.optString("url")
                val bundle = Bundle()
                bundle.putString("url", url)
                val message = handler.obtainMessage(50)
                message.data = bundle
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
