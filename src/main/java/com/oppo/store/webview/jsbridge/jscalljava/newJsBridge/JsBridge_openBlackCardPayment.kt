/*
 * Opens an RN payment page through IRNService using a fixed transparent-background URL, then waits
 * on RxBus for a "notifyPayResult" event to answer the JS callback. The event payload is read as
 * an Int: 1 maps to callback code 0, and any other value maps to code 1, both with an empty
 * result.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.webkit.WebView
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.business.rn.service.IRNService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class JsBridge_openBlackCardPayment : IJsBridge {

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            var mActivity = unwrapContext(mWebView)
            var transparentBgUrl =
                "appmall://www.mall.example/app/store/local_rn/member/blackCardPay?transparentBg=true"

            var rnService = HTAliasRouter.getInstance().getService(IRNService::class.java)
            // If the RN service is missing, the page is not opened, but the subscription below is
            // still registered.
            if (rnService != null) {
                rnService.navigationRNActivity(mActivity as Activity, transparentBgUrl, "")
            }
            val callback: (RxBus.Event) -> Unit = { event ->
                if (event.tag == "notifyPayResult") {
                    if (event.o as Int == 1) {
                        (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                            jsCallbackMethodName,
                            0,
                            "", JSONObject()
                        )
                    } else {
                        (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                            jsCallbackMethodName,
                            1,
                            "", JSONObject()
                        )
                    }
                }
            }
            // takeUntil passes every event through until the first "notifyPayResult" event, emits
            // that one and then completes. The callback ignores events with other tags and reacts
            // only to that final one.
            RxBus.get().register<RxBus.Event>(RxBus.Event::class.java)
                .takeUntil { it.tag == "notifyPayResult" }
                .subscribe(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
