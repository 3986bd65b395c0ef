/*
 * Receives calls from page JavaScript and routes each by method name: a bridge registered with
 * JsBridgeManager runs in a main-thread coroutine, and otherwise an object held by the JsCallJava
 * manager is looked up and its same-named method is invoked by reflection on the UI thread. Both
 * routes time the call from its arrival and report it to WebMonitor. Failures reach the page
 * through the manager's callbackError. A second entry point relays a questionnaire answer over
 * RxBus.
 */
package com.oppo.store.webview.jsbridge.jscalljava

import android.webkit.JavascriptInterface
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.thread.MainLooper
import com.oppo.store.webview.widget.BaseWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge.WebMonitor
import org.json.JSONObject
import java.lang.reflect.Method

class HeyTapCommonJSInterface constructor(
    private var interfaceManager: JsCallJava?,
    private var webView: BaseWebView?
) {

    companion object {
        private val TAG = HeyTapCommonJSInterface::class.java.simpleName
    }

    // 优先使用注册的IJsBridge，否则通过反射调用旧版桥接方法
    @JavascriptInterface
    fun callNativeMethod(
        methodName: String,
        strJsonObject: String,
        jsCallbackMethodName: String?
    ) {
        try {
            // This is taken on the calling thread, so the reported cost includes the wait for the
            // main thread as well as the bridge's own work.
            val startTime = System.currentTimeMillis()
            val bridge = JsBridgeManager.INSTANCE.jsBridgeList[methodName]
            if (bridge != null) {
                // The JSON is parsed before dispatch, so malformed JSON throws here and is
                // answered by the outer catch with code 1, not inside the coroutine.
                val data = JSONObject(strJsonObject)
                // JavascriptInterface methods are called off the main thread, hence the hop to the
                // main dispatcher; the cost is still reported when webView is null, or when the
                // callback name is null and the bridge is skipped.
                CoroutineScope(Dispatchers.Main).launch {
                    webView?.let {
                        if (jsCallbackMethodName != null) {
                            bridge.execute(it, data, jsCallbackMethodName, null)
                        }
                    }
                    val costTime = System.currentTimeMillis() - startTime
                    LogUtils.d("HeyTapCommonJSInterface", "使用新版的注解方式，桥接方法名=$methodName，JavascriptInterface桥接方法耗时，costTime=$costTime")
                    WebMonitor.reportJsBridgeCost(
                        methodName,
                        strJsonObject,
                        costTime,
                        1
                    )
                }
            } else {
                // Without a WebView the call is dropped with only a log line: no error callback
                // and no cost report.
                if (webView == null) {
                    LogUtils.d(TAG, "callNativeMethod, methodName: $methodName, but mWebView is null")
                    return
                }
                MainLooper.runOnUiThread {
                    var heyTapJavaScriptInterface: Any? = null
                    try {
                        var method: Method? = null
                        if (interfaceManager != null) {
                            heyTapJavaScriptInterface =
                                interfaceManager?.getRegisteredObject(methodName)
                        }
                        LogUtils.d(
                            TAG,
                            "callNativeMethod, javaScriptInterface: $heyTapJavaScriptInterface 。 mHeyTapJSInterfaceManager：$interfaceManager"
                        )
                        if (heyTapJavaScriptInterface != null) {
                            // The registered object must declare a method named exactly like
                            // methodName that takes (JSONObject, String); if no object is
                            // registered, method stays null and the invoke below does nothing.
                            method = heyTapJavaScriptInterface.javaClass.getDeclaredMethod(
                                methodName,
                                JSONObject::class.java,
                                String::class.java
                            )
                        }
                        LogUtils.d(TAG, "callNativeMethod, method: $method")
                        val data = JSONObject(strJsonObject)
                        method?.invoke(heyTapJavaScriptInterface, data, jsCallbackMethodName)
                    } catch (noSuchMethodException: NoSuchMethodException) {
                        LogUtils.d(TAG, "callNativeMethod, noSuchMethodException: ${noSuchMethodException.message}")
                        // A missing method is reported as -999, distinct from the code 1 used for
                        // every other caught failure.
                        interfaceManager?.callbackError(
                            jsCallbackMethodName,
                            -999,
                            "不支持的桥接方法"
                        )
                    } catch (ex: Exception) {
                        LogUtils.d(TAG, "callNativeMethod, exception: ${ex.message}")
                        interfaceManager?.callbackError(
                            jsCallbackMethodName,
                            1,
                            ex.message
                        )
                    }
                    val costTime = System.currentTimeMillis() - startTime
                    LogUtils.d("HeyTapCommonJSInterface", "使用旧版的反射方式，桥接方法名=$methodName，costTime=$costTime")
                    WebMonitor.reportJsBridgeCost(
                        methodName,
                        strJsonObject,
                        costTime,
                        1
                    )
                }
            }
        } catch (e: Exception) {
            interfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                e.message
            )
        }
    }

    /**
     * Does nothing when webView is null; otherwise posts the answer, possibly null, as the payload
     * of a remove_nps_questionnaire event.
     */
    @JavascriptInterface
    fun callUserAnswered(userAnswer: String?) {
        if (webView == null) {
            LogUtils.d(TAG, "callUserAnswered, but mWebView is null")
            return
        }
        //通过RxBus通知关闭问卷弹框
        RxBus.get().post(RxBus.Event("remove_nps_questionnaire", userAnswer))
    }

    fun setInterfaceManager(interfaceManager: JsCallJava?) {
        this.interfaceManager = interfaceManager
    }

}
