/*
 * Receives the outcome of a location request and answers the page through the WebView's bridge
 * manager, sending a fix as a success callback and a failure as error code 1.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONException
import org.json.JSONObject

class LocationResultListener(
    private val webView: WebView,
    private val callbackName: String
) : LocationListener<Any> {

    fun handleLocation(info: LocationInfo?) {
        val resultObject = JSONObject()
        try {
            // A fix is sent as {type: 0, lat, lng} with result code 0 and an empty message.
            resultObject.put("type", 0)
            resultObject.put("lat", info!!.latitude)
            resultObject.put("lng", info.longitude)

            // 直接从BaseWebView获取jsInterfaceManager
            if (webView is BaseWebView) {
                webView.heyTapJSInterfaceManager?.invokeCallback(callbackName,0, "", resultObject)
            }
        } catch (e: JSONException) {
            // JSONObject.put rejects a NaN or infinite coordinate with a JSONException, which is
            // reported as error 1 with its message.
            if (webView is BaseWebView) {
                webView.heyTapJSInterfaceManager?.callbackError(callbackName, 1, e.message)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The result is expected to be a LocationInfo or null.
        val info = result as LocationInfo?
        handleLocation(info)
    }

    override fun onFailed(code: Int, message: String) {
        if (webView is BaseWebView) {
            webView.heyTapJSInterfaceManager
                ?.callbackError(callbackName, 1, message)
        }
    }
}
