/*
 * Starts a payment for the page through the routed IStorePayService. execute copies the order
 * fields from the page's JSON and passes them to toPay with a PayResultCallback, which later maps
 * the pay result code to a status for the page. If the service is absent or any step throws, the
 * page is sent nothing and the exception is only printed.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.text.TextUtils
import android.webkit.WebView
import com.heytap.store.pay.IStorePayService
import com.heytap.store.pay.PayCallBack
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject
import java.util.ArrayList

/**
 * 支付统一入口
 */
class PayBridge : IJsBridge {
    @Override
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            val payService: IStorePayService? = HTAliasRouter.getInstance().getService(IStorePayService::class.java)

            payService?.let {
                val paymentType = data.optString("paymentType")
                val orderNo = data.optString("serial")
                val link = data.optString("resultData")
                val qiShu = data.optString("qiShu")
                val fqType = data.optInt("fqType", 2)
                val isFree = data.optInt("isFree", 0)
                // optJSONArray returns null when "recommendation" is missing or not an array. The
                // exception from length() is then swallowed below, so toPay gets an empty list.
                val recommendationArray = data.optJSONArray("recommendation")
                val recommendation = ArrayList<String>()
                try {
                    val len = recommendationArray.length()
                    for (i in 0 until len) {
                        val recommendationItem = recommendationArray.getString(i)
                        recommendation.add(recommendationItem)
                    }
                } catch (e: Exception) {
                }

                // A host that is not an Activity makes this cast throw, and the outer catch only
                // prints it, so the page never hears back.
                val context = mWebView.unwrapContext() as Activity
                context?.let {
                    payService.toPay(
                        context,
                        orderNo,
                        paymentType,
                        link,
                        qiShu,
                        fqType,
                        isFree,
                        recommendation,
                        PayResultCallback(mWebView, jsCallbackMethodName)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Carries the web view and callback name from execute, so the asynchronous pay result reaches
     * the page call that started it.
     */
    internal class PayResultCallback : PayCallBack {

        private val view: WebView
        private val jsCallbackMethodName: String

        constructor(view: WebView, jsCallbackMethodName: String) {
            this.view = view
            this.jsCallbackMethodName = jsCallbackMethodName
        }

        override fun callBack(resultCode: Int, map: Map<Any, Any>) {
            var result: JSONObject? = null
            try {
                result = JSONObject()
                // PAY_SUCCESS gives "SUCCESS", PAY_CANCEL gives "PROC", and any other code gives
                // "FAIL". The page callback code stays 0 in every case.
                when (resultCode) {
                    PayCallBack.PAY_SUCCESS -> result.put("status", "SUCCESS")
                    PayCallBack.PAY_CANCEL -> result.put("status", "PROC")
                    else -> result.put("status", "FAIL")
                }
                // The link is copied only when the map holds a non-empty CharSequence under
                // "link". Any other value type fails the cast, and the empty catch sends result
                // with the status alone.
                if (!TextUtils.isEmpty(map["link"] as CharSequence?)) {
                    result.put("link", map["link"])
                }
            } catch (e: Exception) {
            }

            (view as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                jsCallbackMethodName,
                0,
                "",
                result
            )
        }
    }


}
