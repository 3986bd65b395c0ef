/*
 * Asks the routed pay service which of the page's payment methods it supports. execute turns each
 * "payArray" entry into a PayCheckDataBean holding its type and channel, then hands the list to
 * checkPayMethodIsSupport. PayMethodResultCallback serializes the returned beans back to the page
 * under "payArray". A missing service or any parse failure gives callbackError with code 1, but an
 * exception while fetching the service is only printed.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.webkit.WebView
import com.google.gson.Gson
import com.heytap.store.pay.IStorePayService
import com.heytap.store.pay.PayCheckCallBack
import com.heytap.store.pay.PayCheckDataBean
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * 支付方式是否支持
 */
internal class PayMethodSupportBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        val payService: IStorePayService
        try {
            // The return inside run leaves execute itself, so none of the later steps run without
            // a service.
            payService = HTAliasRouter.getInstance().getService(IStorePayService::class.java) ?: run {
                (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                    jsCallbackMethodName,
                    1,
                    ""
                )
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            val payCheckList = ArrayList<PayCheckDataBean>()

            val array = data.optJSONArray("payArray")
            // A missing "payArray" makes array null and this call throw, and the catch below
            // reports that as an error. An empty array sends an empty list to the service.
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val paymentType = obj.optString("paymentType")
                val paymentChannel = obj.optString("paymentChannel")
                val payCheckBean = PayCheckDataBean()
                payCheckBean.paymentType = paymentType
                payCheckBean.paymentChannel = paymentChannel
                payCheckList.add(payCheckBean)
            }

            // If the host is not an Activity, this cast throws and the page gets the error
            // callback.
            val context = mWebView.unwrapContext() as Activity
            context?.let {
                payService.checkPayMethodIsSupport(context, payCheckList, PayMethodResultCallback(mWebView, jsCallbackMethodName))
            }

        } catch (e: Exception) {
            try {
                (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                    jsCallbackMethodName,
                    1,
                    ""
                )
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }
    }

    internal class PayMethodResultCallback : PayCheckCallBack {

        private val view: WebView
        private val jsCallbackMethodName: String

        constructor(view: WebView, jsCallbackMethodName: String) {
            this.view = view
            this.jsCallbackMethodName = jsCallbackMethodName
        }

        /**
         * Gson serializes a null list as "null", which JSONArray rejects. The empty catch then
         * leaves result without "payArray", and the page still gets code 0.
         */
        override fun callBack(list: List<PayCheckDataBean>?) {
            var result: JSONObject? = null
            try {
                result = JSONObject()
                val gson = Gson()
                result.put("payArray", JSONArray(gson.toJson(list)))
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
