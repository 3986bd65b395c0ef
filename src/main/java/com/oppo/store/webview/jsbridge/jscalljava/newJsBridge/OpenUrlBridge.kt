/*
 * Opens a URL sent by the page outside the WebView, using an implicit VIEW intent in the BROWSABLE
 * category started from the WebView's unwrapped context. An empty or missing url ends the call,
 * and no reply goes back to the page.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

/**
 * 打开外部网页
 */
class OpenUrlBridge : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            val url = data.optString("url")
            if (TextUtils.isEmpty(url)) {
                return
            }
            val context = mWebView.unwrapContext()
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and selector leaves the choice of target to Android's
            // implicit intent resolution.
            intent.component = null
            intent.selector = null
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
