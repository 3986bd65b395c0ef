/*
 * Reports whether location permission is granted through the page callback. Only a JSONException
 * becomes an error callback, with code 1 and its message.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONException
import org.json.JSONObject

/**
 * @describe 获取定位权限状态
 */
internal class LocationPermissionBridge : IJsBridge {
    @Override
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            val isGranted = PermissionUtil.checkLocationPermission()
            val jsonObject =  JSONObject()
            // The status is the reverse of the boolean: granted maps to 0, and denied maps to 1.
            jsonObject.put("status", if (isGranted) 0 else 1)
            // On a plain WebView no callback is made at all, so the page gets no answer.
            if (mWebView is BaseWebView)
                mWebView.heyTapJSInterfaceManager?.invokeCallback(
                    jsCallbackMethodName,
                    0,
                    "",
                    jsonObject
                )
        } catch (e: JSONException) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                e.message
            )
        }

    }


}
