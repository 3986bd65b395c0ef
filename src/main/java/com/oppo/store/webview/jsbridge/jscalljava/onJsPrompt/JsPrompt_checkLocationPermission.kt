/*
 * Lets an allowed page ask for a location-permission check. Once
 * HostDomainCenter.allowWebViewActivity accepts the WebView's URL, it posts message 41 carrying
 * the page's jsCallback to the activity handler, and the reply is left to whoever handles that
 * message.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.annotation.JsBridge
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

@Keep
@JsBridge(jsMethodName = "JsPrompt_checkLocationPermission")
class JsPrompt_checkLocationPermission : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            if (promptData is JsPromptData) {
                val handler = promptData.handler
                promptData.handler.reference
                val jsCallback = promptData.jsCallback
                // A rejected URL returns silently, so the page never gets a callback.
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    return
                }
                // 检查定位权限
                val msg = handler.obtainMessage(41)
                msg.obj = jsCallback
                handler.sendMessage(msg)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
