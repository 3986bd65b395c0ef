/*
 * Starts a payment web flow through the IStorePayService found via the router, passing the page's
 * "url" and "form" values. The result comes back later as an RxBus event tagged "heytapResponse",
 * and a one-shot subscription set up after the launch answers the JS callback with code 0.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.webkit.WebView
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.pay.IStorePayService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class JsBridge_heytapPay : IJsBridge {

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            var url = data.optString("url")
            var form = data.optString("form")
            var playService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
            var mActivity=unwrapContext(mWebView)
            // With no pay service registered, nothing is launched and the callback is never
            // answered.
            if (playService != null) {
                playService.startHeytapPayWeb(mActivity as Activity,url,form)
                val callback: (RxBus.Event) -> Unit = { event ->
                    if (event.tag == "heytapResponse") {
                        var jsonObject : JSONObject  = JSONObject()
                        // A payload that is not a JSONObject is replaced by an empty object, so
                        // the page still receives code 0.
                        if(event.o is JSONObject){
                            jsonObject = event.o as JSONObject
                        }
                        (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                            jsCallbackMethodName,
                            0,
                            "", jsonObject
                        )
                    }
                }
                // take(1) ends the subscription after the first matching event, so each call
                // answers its callback at most once.
                RxBus.get().register<RxBus.Event>(RxBus.Event::class.java)
                    .filter { it.tag == "heytapResponse" }
                    .take(1)
                    .subscribe(callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
