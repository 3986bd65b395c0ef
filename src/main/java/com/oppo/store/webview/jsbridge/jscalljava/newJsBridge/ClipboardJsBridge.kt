/*
 * Reads the current clipboard text and returns it to the page's JS callback as {"text": ...}. The
 * read happens on the calling thread, and the reply is then posted to the main looper so the
 * callback into the WebView runs on the UI thread.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.thread.MainLooper
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONException
import org.json.JSONObject

class ClipboardJsBridge : IJsBridge {

    /**
     * Replies with code 0 and the text, or with code 1 and the exception message if building the
     * JSON fails; a WebView that is not a BaseWebView gets no reply.
     */
    private fun sendClipboardText(
        clipboardContent: String?,
        mWebView: WebView,
        jsCallbackMethodName: String
    ) {
        val result = JSONObject()
        try {
            // A null clipboard value leaves the key out, since JSONObject.put with null removes
            // the mapping.
            result.put("text", clipboardContent)
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                jsCallbackMethodName,
                0,
                "",
                result
            )
        } catch (e: JSONException) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                e.message
            )
        }
    }

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            val content =
                DeviceInfoUtil.getClipboardContent(unwrapContext(mWebView))
            MainLooper.getMainHandler()
                .post { sendClipboardText(content, mWebView, jsCallbackMethodName) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
