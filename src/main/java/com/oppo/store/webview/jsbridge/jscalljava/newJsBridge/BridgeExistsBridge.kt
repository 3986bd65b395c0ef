/*
 * Answers a page's query whether a named bridge method can be called. execute reads the "bridge"
 * name and isBridgeAvailable checks it, first against the web view's interface manager and then
 * against the global JsBridgeManager registry. The answer goes back through the page callback with
 * code 0, and any exception on this path reports code 1 instead.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

/**
 * 查询js方法是否可用接口;
 */
internal class BridgeExistsBridge : IJsBridge {

    /**
     * 判断方法名是否可用，遍历所有可用的方法名，包括已注册的方法名、通过heyTapJSInterfaceManager添加的方法名；
     *
     * @param methodName 待判断的方法名；
     * @return 是否可用，true：可用，false：不可用；
     */
    private fun isBridgeAvailable(mWebView: WebView, methodName: String): Boolean {
        // A plain WebView or a missing manager gives false here, so the global registry alone
        // decides.
        val isAddInWebView = (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.containsMethod(methodName)
            ?: false
        return if (isAddInWebView) {
            true
        } else JsBridgeManager.INSTANCE.jsBridgeList.containsKey(methodName)
    }

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            // A missing "bridge" key gives an empty name, which is then looked up like any other.
            val bridge = data.optString("bridge")
            val status = isBridgeAvailable(mWebView, bridge)
            var resultObject: JSONObject? = null
            try {
                resultObject = JSONObject()
                resultObject.put("bridge", bridge)
                resultObject.put("status", status)
            } catch (e: Exception) {
            }

            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                jsCallbackMethodName,
                0,
                "",
                resultObject
            )
        } catch (e: Exception) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                ""
            )
        }
    }
}
