/*
 * Dispatches calls from web pages to native handlers and reports each outcome to a named
 * JavaScript callback through the shared HeyTapJSInterfaceManager. callNativeMethod moves to the
 * UI thread and looks up the handler object registered under the method name. It then uses
 * reflection to call that object's same-named method with a (JSONObject, String) signature. Lookup
 * and parse failures go back to the page as error codes. goPay is one such handler: it passes
 * order fields to the router-provided pay service and turns the pay result into a status string.
 * callUserAnswered only relays its data onto the RxBus.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.pay.IStorePayService
import com.heytap.store.pay.PayCallBack
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.platform.usercenter.jsbridge.JSBridgeInterface
import org.json.JSONObject

class HeyTapCommonJSInterface(private val mHeyTapJSInterfaceManager: HeyTapJSInterfaceManager) {

    /**
     * Looks up the registered bridge object for [methodName] and reflectively calls its
     * method of the same name with the parsed [json] and the [callback] name.
     */
    @JavascriptInterface
    fun callNativeMethod(methodName: String?, json: String?, callback: String?) {
        // WebView calls @JavascriptInterface methods on a background thread, so lookup, reflection
        // and the callback all run on the UI thread instead.
        MainLooper.runOnUiThread {
            try {
                val javaScriptObject =
                    mHeyTapJSInterfaceManager.queryJavaScriptInterface(methodName)
                val javaScriptInterfaceClass: Class<out Any?>? = javaScriptObject?.javaClass
                // getDeclaredMethod finds only methods declared on the handler's own class with
                // exactly (JSONObject, String) parameters, not inherited ones. If no object is
                // registered, the class is null, this call is skipped, and the invoke below does
                // nothing, so no callback fires.
                val method = javaScriptInterfaceClass?.getDeclaredMethod(
                    methodName!!,
                    JSONObject::class.java,
                    String::class.java
                )
                val jsonObject = JSONObject(json)
                // An exception thrown inside the handler reaches the generic catch wrapped as
                // InvocationTargetException, so the page gets code 1 with the wrapper's message.
                method?.invoke(javaScriptObject, jsonObject, callback)
            } catch (e: NoSuchMethodException) {
                // Code -999 tells the page the handler exists but has no matching bridge method.
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    callback,
                    -999,
                    "不支持的桥接方法"
                )
            } catch (e: Exception) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callback, 1, e.message)
            }
        }
    }

    @JavascriptInterface
    fun callUserAnswered(data: String?) {
        // Subscribers to the "remove_nps_questionnaire" event receive the page's raw data string
        // unchanged.
        RxBus.get().post(RxBus.Event("remove_nps_questionnaire", data))
    }

    @JSBridgeInterface
    fun goPay(data: JSONObject, jsCallbackMethodName: String?) {
        Log.d("webjs", "goPay")
        val context = mHeyTapJSInterfaceManager.webView?.context
        // Payment needs an Activity, so a WebView in any other context returns here without
        // calling the page back.
        val activity: Activity = context as? Activity ?: return
        val payService =
            HTAliasRouter.getInstance().getService(IStorePayService::class.java)
        payService?.toPay(
            activity,
            data.optString("serial"),
            data.optString("paymentType"),
            data.optString("resultData"),
            object : PayCallBack {
                override fun callBack(code: Int, map: Map<String, String>) {
                    Log.d("webjs", "callBack $code")
                    var dataJson: JSONObject? = null
                    try {
                        dataJson = JSONObject()
                        // A cancelled payment is reported as "PROC" rather than "FAIL". Every code
                        // other than success and cancel becomes "FAIL".
                        if (code == PayCallBack.PAY_SUCCESS) {
                            dataJson.put("status", "SUCCESS")
                        } else if (code == PayCallBack.PAY_CANCEL) {
                            dataJson.put("status", "PROC")
                        } else {
                            dataJson.put("status", "FAIL")
                        }
                        if (!TextUtils.isEmpty(map.get("link"))) {
                            dataJson.put("link", map.get("link"))
                        }
                    } catch (e: Exception) {
                    }
                    // The result code is always 0 here, so the page must read "status" (and
                    // optional "link") in the data to learn the outcome.
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                        jsCallbackMethodName,
                        0,
                        "",
                        dataJson
                    )
                }
            })
    }

    companion object {
        private val TAG = HeyTapCommonJSInterface::class.java.simpleName
    }
}
