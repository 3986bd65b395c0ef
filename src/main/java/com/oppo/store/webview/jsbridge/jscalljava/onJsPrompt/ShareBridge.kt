/*
 * Copies share parameters from the JS data into a Bundle and posts them to the page handler as
 * message 2147483643. The JsCallback is attached as msg.obj, so the receiver of the message can
 * reply to JS. The guards match the sibling bridges: the JsPromptData check, then a failure reply
 * when handler.reference is null, then the post.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView

import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils

import org.json.JSONObject

import jscallback.JsCallback

class ShareBridge : IJsBridge {

    private val tag = ShareBridge::class.java.simpleName


    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, mType: Any?) {
        try {
            if (mType != null && mType is JsPromptData) {
                val handler = mType.handler
                val context = handler.reference
                val jsCallback = mType.jsCallback

                // No reference means a failure result to JS, and nothing is posted.
                if (handler.reference == null) {
                    JsCallback.sendResult(jsCallback, false, null, "handler is null or activity is null !!!")
                    LogUtils.e(tag, "handler is null !!!")
                    return
                }
                // Missing keys fall back to the defaults of optString, optInt and optBoolean:
                // empty strings, 0 for platform and false for isMiniProgram. So every key below
                // except bizData always ends up in the Bundle.
                val title = data.optString("title")
                val url = data.optString("url")
                val picPath = data.optString("picPath")
                val describe = data.optString("describe")
                val platform = data.optInt("platform")
                val isMiniProgram = data.optBoolean("isMiniProgram")
                val miniProgramUrl = data.optString("miniProgramUrl")
                val customShow = data.optString("customShow")
                val shareType = data.optString("shareType")
                val pageTitle = data.optString("page_title")
                val sharePosition = data.optString("share_position")
                val plainText = data.optString("plainText")
                val rebate = data.optString("rebate")
                // optJSONObject returns null when bizData is absent or is not a JSON object.
                val bizData = data.optJSONObject("bizData")

                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("url", url)
                bundle.putString("picPath", picPath)
                bundle.putString("describe", describe)
                bundle.putInt("platform", platform)
                bundle.putBoolean("isMiniProgram", isMiniProgram)
                bundle.putString("miniProgramUrl", miniProgramUrl)
                bundle.putString("customShow", customShow)
                bundle.putString("shareType", shareType)
                bundle.putString("page_title", pageTitle)
                bundle.putString("share_position", sharePosition)
                bundle.putString("plainText", plainText)
                bundle.putString("rebate", rebate)
                // bizData travels as its JSON text; for example, the object {"a":1} arrives as the
                // string "{\"a\":1}". The key is left out entirely when bizData is null, and the
                // receiver must parse the text back.
                bizData?.let {
                    bundle.putString("bizData", it.toString())
                }


                // msg.obj holds the callback, so any result JS gets for the share depends on the
                // receiver of this message.
                val msg = handler.obtainMessage(2147483643)
                msg.obj = jsCallback
                msg.data = bundle
                handler.sendMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
