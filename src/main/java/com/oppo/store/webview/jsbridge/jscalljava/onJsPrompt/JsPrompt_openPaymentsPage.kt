/*
 * Opens the payment main page for a serial and channel sent by the page, through the
 * IStorePayService obtained from HTAliasRouter. For a fast payment, the WebView's activity stays
 * open and the page is answered once a paySuccess event arrives on RxBus. For any other type, that
 * activity is finished right after the pay page is launched.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.pay.IStorePayService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import jscallback.JsCallback
import org.json.JSONObject

/**
 * 跳转到支付主页面
 */
class JsPrompt_openPaymentsPage : IJsBridge {
    private val logTag: String =
        JsPrompt_openPaymentsPage::class.java.simpleName

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        promptData: Any?
    ) {
        try {
            if (promptData is JsPromptData) {
                val handler = promptData.handler
                val jscallback: JsCallback? = promptData.jsCallback
                val activity: Activity? = handler.reference
                // The handler's activity only gates the call; the pay page is launched from the
                // WebView's unwrapped context instead.
                if (activity == null) {
                    JsCallback.sendResult(jscallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(logTag , "handler is null !!!")
                    return
                }
                val serial = data.optString("serial")
                val channel = data.optString("channel")
                val type = data.optInt("type", 0)
                // type 1 means fast pay, while 0, a missing type, or a value such as 2 all mean
                // normal pay.
                val fastPay = (type == 1)//快速支付为1，普通支付为其他。
                val params = Bundle()
                params.putString("serial", serial)
                params.putString("channel", channel)
                params.putBoolean("fastPay", fastPay)

                val context = mWebView.unwrapContext()
                // If that context is not an Activity, nothing is launched and the page gets no
                // reply.
                if (context is Activity){
                    val payService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
                    // A null service skips the launch, yet the fast-pay listener or the finish
                    // below still runs.
                    payService?.startPayMainPage(
                        context,
                        serial,
                        channel,
                        params
                    )
                    if (fastPay) {
                        val paySuccessObserver = RxBus.get().register(RxBus.Event::class.java)
                        // take(1) ends the subscription after the first paySuccess event, so the
                        // page gets at most one success callback and never a failure from here.
                        paySuccessObserver.filter { "paySuccess" == (it as RxBus.Event).tag }.take(1).subscribe { value ->
                            val eventValue = value as RxBus.Event
                            if ("paySuccess" == eventValue.tag) {
                                //支付成功回调
                                JsCallback.sendResult(jscallback, true, null, null)
                            }
                        }
                    } else {
                        context.finish()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
