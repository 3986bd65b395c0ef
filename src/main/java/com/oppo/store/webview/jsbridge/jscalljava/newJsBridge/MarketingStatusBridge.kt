/*
 * Forwards the page's payload unchanged as a "marketingStatusChange" event on RxBus. It never
 * calls back to the page, and failures are only printed.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

/**
 * 营销小窗状态变化通知
 */
class MarketingStatusBridge : IJsBridge {

    @Override
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            val event = RxBus.Event("marketingStatusChange", data)
            RxBus.get().post(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
