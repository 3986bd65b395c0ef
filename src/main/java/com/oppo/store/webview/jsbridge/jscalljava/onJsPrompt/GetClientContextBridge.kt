/*
 * Gives the page a JSON object of device and app details: model, OS versions, package, app
 * version, language, brand and the cached OUID and DUID. After the host check, execute builds the
 * object once with buildClientContext from the WebView's unwrapped context. It keeps the object in
 * cachedClientContext, so later calls on this bridge instance get the same object.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.content.Context
import android.webkit.WebView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import app.bridge.SystemProperty
import appinfo.AppInfo
import jscallback.JsCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * description 通知native 获取设备信息, language, ouid等
 */
class GetClientContextBridge : IJsBridge {

    /**
     * Stays null until a build succeeds. A null result from buildClientContext leaves it null, so
     * the next call tries again.
     */
    private var cachedClientContext: JSONObject? = null
    private val tag = GetClientContextBridge::class.java.simpleName

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, evt: Any?) {
        try {
            if (evt is JsPromptData) {
                val mHandler = evt.handler
                val activity = evt.handler.reference
                val jsCallback = evt.jsCallback

                // The host check runs before the cache is read, so cached details never reach a
                // page that fails it.
                if (!HostDomainCenter.allowWebViewActivity(mWebView.url)) {
                    LogUtils.d(tag, "navigationCallJsVersion no verify Host")
                    JsCallback.respond(jsCallback, false, null, "no verify Host")
                    return
                }

                // 向H5提供的设备与应用参数，只构建一次
                if (cachedClientContext == null) {
                    // mWebView.tag must be a String. Anything else throws here, and the outer
                    // catch then prints it without answering the page.
                    cachedClientContext = buildClientContext(unwrapContext(mWebView), mWebView.tag as String)
                }
                // Success is reported even when the build gave null.
                JsCallback.respond(jsCallback, true, cachedClientContext, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buildClientContext(context: Context?, tag: String): JSONObject? {
        if (context == null) {
            return null
        }
        try {
            val clientContext = JSONObject()
            clientContext.put("model", DeviceInfoUtil.getModel())
            clientContext.put("ColorOsVersion", DeviceInfoUtil.getColorOSVersion())
            clientContext.put("romBuildDisplay", SystemProperty.getDisplayId())
            // isOPPOExp and languageTag are fixed values, not read from the device, and
            // languageTag stays zh-CN whatever getLanguage returns.
            clientContext.put("isOPPOExp", false)
            clientContext.put("packagename", AppInfo.PACKAGE_NAME)
            clientContext.put("appVersion", DeviceInfoUtil.getVersionCode(context))
            clientContext.put("language", DeviceInfoUtil.getLanguage())
            clientContext.put("languageTag", "zh-CN")
            clientContext.put("brand", DeviceInfoUtil.getBrand())
            clientContext.put("ouid", DeviceInfoUtil.getCachedOUID())
            clientContext.put("duid", DeviceInfoUtil.getCachedDUID())
            return clientContext
        } catch (e: JSONException) {
            LogUtils.e(this.tag, "exception = " + e.message)
        }

        return null
    }

}
