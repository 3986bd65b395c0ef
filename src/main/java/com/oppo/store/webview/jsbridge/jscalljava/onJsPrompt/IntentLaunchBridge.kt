/*
 * Starts an activity that the page describes. execute checks the WebView's URL against
 * HostDomainCenter and maps the JSON payload onto an IntentJson with Gson. It may swap a web
 * browser target for the transparent variant, then builds an Intent and passes both to
 * launchIntent. The page gets success once launchIntent returns, or failure with the exception
 * message if anything throws.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import com.google.gson.Gson
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject
import jscallback.JsCallback

class IntentLaunchBridge : IJsBridge {

    /**
     * Returns silently when the context or the built intent is null. A dataUri matching
     * "/product/index" is opened through DeepLinkInterpreter, and only when the context is an
     * Activity; from any other context nothing is launched. Every other case uses startActivity
     * with the built intent.
     */
    private fun launchIntent(mContext: Context?, intentJson: IntentJson, intent: Intent?) {
        if (mContext == null || intent == null) {
            return
        }
        if (!TextUtils.isEmpty(intentJson.dataUri) && PatternUtil.find(intentJson.dataUri, "/product/index[\\s\\S]*")) {
            if (mContext is Activity) {
                val interpreter = DeepLinkInterpreter(intentJson.dataUri)
                interpreter.operate(mContext, null)
            }
        } else {
            mContext.startActivity(intent)
        }
    }

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            if (parameter !is JsPromptData) {
                return
            }
            val handler = parameter.handler
            val mContext = handler.reference
            val jsCallback = parameter.jsCallback
            if (!HostDomainCenter.allowWebViewActivity(mWebView.getUrl())) {
                JsCallback.respond(jsCallback, false, null, "no verify Host")
                return
            }
            val jsonStr = data.toString()
            val gson = Gson()
            val intentJson = gson.fromJson(jsonStr, IntentJson::class.java)

            // A WebBrowserActivity target whose dataUri contains c_launch_type=popup or
            // c_launch_type=transparent is redirected to TransparentWebBrowserActivity. Both
            // values lead to the same class.
            if (intentJson.className != null && intentJson.className!!.contains("WebBrowserActivity")) {//popup弹窗
                if (intentJson.dataUri != null && intentJson.dataUri!!.contains("c_launch_type=popup")) {
                    intentJson.className = "com.oppo.store.web.TransparentWebBrowserActivity"
                } else if (intentJson.dataUri != null && intentJson.dataUri!!.contains("c_launch_type=transparent")) {
                    intentJson.className = "com.oppo.store.web.TransparentWebBrowserActivity"
                }
            }
            val intent = intentJson.json2Intent(mContext)
            launchIntent(mContext, intentJson, intent)
            JsCallback.respond(jsCallback, true, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            (parameter as? JsPromptData)?.let { JsCallback.respond(it.jsCallback, false, null, e.message) }
        }

    }
}
