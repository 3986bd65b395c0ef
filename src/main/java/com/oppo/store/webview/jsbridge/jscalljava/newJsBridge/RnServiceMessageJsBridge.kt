/*
 * Forwards the whole request JSON to the RN side as a "servicePageUpdateCurrentDevice" message
 * aimed at "ServicePageView", under the key "data". The JS callback is never answered, and nothing
 * is sent when no IRNService is registered.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.webkit.WebView
import com.heytap.store.business.rn.service.IRNService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

class RnServiceMessageJsBridge : IJsBridge {
    override fun execute(
        mWebView: WebView, data: JSONObject,
        jsCallbackMethodName: String, value: Any?
    ) {
        try {
            val rnService =
                HTAliasRouter.getInstance().getService(IRNService::class.java)
            if (rnService != null) {
                rnService.sendMsgToRn(
                    "servicePageUpdateCurrentDevice",
                    "ServicePageView",
                    "data", data, null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
