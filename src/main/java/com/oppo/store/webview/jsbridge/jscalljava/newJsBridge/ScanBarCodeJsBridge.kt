/*
 * Launches the barcode scanner from the hosting activity and returns the scanned code to the JS
 * callback. A callback is installed on the shared ScanScheduler singleton before scanning starts.
 * It is cleared once a result has been delivered, or when the launch throws, so a later scan does
 * not reach this page's callback.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.platform.barcode.ScanScheduler
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class ScanBarCodeJsBridge : IJsBridge {

    private fun onScanResult(
        mWebView: WebView,
        jsCallbackMethodName: String,
        scheduler: ScanScheduler,
        result: String?
    ) {
        try {
            val jsonObject = JSONObject()
            // A null or empty result is sent as an empty "code" string, so the page still gets
            // code 0 with a "code" key.
            if (TextUtils.isEmpty(result)) {
                jsonObject.put("code", "")
            } else {
                jsonObject.put("code", result)
            }
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                jsCallbackMethodName,
                0,
                "",
                jsonObject
            )
            scheduler.setScanCallback(null)
        } catch (e: Exception) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                e.message
            )
            e.printStackTrace()
        }
    }

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            val scheduler = ScanScheduler.getInstance()
            // The callback is set before scanBarCode so that any result the scan produces finds it
            // already in place.
            scheduler.setScanCallback {
                onScanResult(mWebView, jsCallbackMethodName, scheduler, it)
            }
            val context = unwrapContext(mWebView)
            scheduler.scanBarCode(context as Activity)
        } catch (e: Exception) {
            ScanScheduler.getInstance().setScanCallback(null)
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                e.message
            )
            e.printStackTrace()
        }
    }

}
