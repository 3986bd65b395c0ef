/*
 * Locks the hosting activity to landscape or portrait according to the page's "isLandScape" flag;
 * no JS callback is answered.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.content.pm.ActivityInfo
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

class OrientationJsBridge : IJsBridge {
    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            var mActivity = unwrapContext(mWebView)
            // When the unwrapped context is not an Activity, the request is ignored.
            if (mActivity is Activity) {
                // A missing flag reads as false, which gives portrait.
                var orientation = data.optBoolean("isLandScape", false)
                if (orientation) {
                    mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
