/*
 * Answers a page's question of whether a named bridge is registered. execute reads the "bridge"
 * field, and isBridgeRegistered looks that name up in JsBridgeManager's registry. The name and the
 * boolean go back through JsCallback as a success.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.webkit.WebView
import com.heytap.store.platform.jsbridge.launch.JsBridgeManager
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject
import jscallback.JsCallback

class BridgeStatusBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, parameter: Any?) {
        try {
            // Calls that arrive without a JsPromptData return without any callback.
            if (parameter !is JsPromptData) {
                return
            }
            val mContext = parameter.handler.reference
            val jsCallback = parameter.jsCallback
            try {
                val bridgeName = data.optString("bridge")
                val status = isBridgeRegistered(bridgeName)
                val resultJson = JSONObject()
                try {
                    resultJson.put("bridge", bridgeName)
                    resultJson.put("status", status)
                } catch (e: Exception) { }
                // If anything above this point throws, the page is answered with success false and
                // no data, so it still gets a reply.
                JsCallback.respond(jsCallback, true, resultJson, null)
            } catch (e: Exception) {
                JsCallback.respond(jsCallback, false, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Registry keys carry a "JsPrompt_" prefix, so for example the name "toast" is looked up as
     * "JsPrompt_toast".
     */
    private fun isBridgeRegistered(bridgeName: String): Boolean {
        return JsBridgeManager.INSTANCE.jsBridgeList.containsKey("JsPrompt_" + bridgeName)
    }
}
