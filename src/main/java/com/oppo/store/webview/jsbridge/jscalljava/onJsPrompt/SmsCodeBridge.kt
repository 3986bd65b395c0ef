/*
 * Lets a page wait for an SMS verification code. execute registers a listener with
 * DeviceStatusDispatcher, keyed by the WebView's hashCode and the expected code length.
 * deliverSmsCode passes a received code back through JsCallback and then unregisters. The same
 * hashCode serves as the registration key and as the id checked on delivery.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.base.core.util.DeviceStatusDispatcher
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import org.json.JSONException
import org.json.JSONObject
import jscallback.JsCallback

class SmsCodeBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            // The payload key is spelled "smsLenght". A missing or non-positive value registers
            // nothing and sends no reply.
            val smsLength = data.optInt("smsLenght")
            if (smsLength > 0) {
                // Any earlier registration for this WebView is removed first, so repeated calls
                // leave a single listener.
                DeviceStatusDispatcher.getInstance(unwrapContext(mWebView)).unRegitserSms(mWebView.hashCode())
                DeviceStatusDispatcher.getInstance(unwrapContext(mWebView)).regitserSms(mWebView.hashCode(), smsLength) { callbackId, smsCode -> deliverSmsCode(mWebView, jsCallback, callbackId, smsCode) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun deliverSmsCode(mWebView: WebView, jsCallback: JsCallback, callbackId: Int, smsCode: String?) {
        if (TextUtils.isEmpty(smsCode)) {
            return
        }
        // Codes delivered for another WebView's registration are ignored.
        if (mWebView.hashCode() == callbackId) {
            val resultJson = JSONObject()
            try {
                resultJson.put("smsCode", smsCode)
                JsCallback.respond(jsCallback, true, resultJson, null)
                DeviceStatusDispatcher.getInstance(unwrapContext(mWebView)).unRegitserSms(mWebView.hashCode())
            } catch (e: JSONException) {
                e.printStackTrace()
                JsCallback.respond(jsCallback, false, null, null)
            }

        }
    }

}
