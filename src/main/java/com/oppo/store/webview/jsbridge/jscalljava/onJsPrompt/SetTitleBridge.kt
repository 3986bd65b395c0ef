/*
 * Turns the page's title-bar settings into a ClientTitleBean and passes it to native code as
 * Handler message 2147483645, with the bean under clientTitle. It then answers the page with the
 * app bar height in dp. Missing keys fall back to defaults: the back icon is shown, the right
 * icon, window video and gradient nav are off, and strings are empty. A rightAction JSON list,
 * when it parses, replaces the single right icon.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.os.Bundle
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.oppo.store.webview.bean.ClientTitleBean
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import jscallback.JsCallback
import org.json.JSONObject

/**
 * description 接收JS传过来的标题栏配置
 */
class SetTitleBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, evt: Any?) {
        try {
            if (evt is JsPromptData) {
                val mHandler = evt.handler
                val activity = evt.handler.reference
                val jsCallback = evt.jsCallback
                val clientTitle = ClientTitleBean()
                val title = data.optString("title", "")
                val isNeedBackIcon = data.optBoolean("isNeedBackIcon", true)
                var isNeedRightIcon = data.optBoolean("isNeedRightIcon", false)
                val hasWindowVideo = data.optBoolean("hasWindowVideo", false)
                val gradientNav = data.optBoolean("gradientNav", false)
                val nextText = data.optString("nextText", "")
                val backText = data.optString("backText", "")
                var rightIconText = data.optString("rightIconText")
                val rightIconUrl = data.optString("rightTapUrl")
                val rightTapText = data.optString("rightTapText")
                val tabContent = data.optString("tabContent")
                val shareId = data.optString("shareId")
                val backgroundColor = data.optString("backgroundColor")
                val backgroundImage = data.optString("backgroundImage")
                // isMiniProgram is set only when the key is present, so otherwise the bean keeps
                // its own default.
                if (data.has("isMiniProgram")) {
                    clientTitle.isMiniProgram = data.optInt("isMiniProgram")
                }
                val rightCallId = data.optString("rightIconTextCallbackId")
                val rightAction = data.optString("rightAction")
                var rightActionList: List<ClientTitleBean.RightActionBean>? = null
                try {
                    // Gson returns null for the empty string that optString gives when rightAction
                    // is absent. Malformed JSON throws, is reported through reportExceptionEvent,
                    // and also leaves the list null.
                    rightActionList = Gson().fromJson<List<ClientTitleBean.RightActionBean>>(
                        rightAction,
                        object : TypeToken<List<ClientTitleBean.RightActionBean>>() {

                        }.type
                    )
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                }
                // A parsed action list switches off the plain right icon and clears its text, so
                // only one kind of right-side control is configured.
                if (rightActionList != null) {
                    isNeedRightIcon = false
                    rightIconText = ""
                }
                clientTitle.backgroundColor = backgroundColor
                clientTitle.backgroundImage = backgroundImage
                clientTitle.tabContent = tabContent
                clientTitle.rightIconUrl = rightIconUrl
                clientTitle.rightIconText = rightIconText
                clientTitle.backText = backText
                clientTitle.nextText = nextText
                clientTitle.isNeedRightIcon = isNeedRightIcon
                clientTitle.isNeedBackIcon = isNeedBackIcon
                clientTitle.rightTapText = rightTapText
                clientTitle.title = title
                clientTitle.shareId = shareId
                clientTitle.hasWindowVideo = hasWindowVideo
                clientTitle.isGradientNav = gradientNav
                clientTitle.rightIconTextCallbackId = rightCallId
                clientTitle.rightAction = rightActionList
                // Only the handler itself is checked here, not its reference, and the page is
                // answered whether or not the message is sent.
                if (mHandler != null) {
                    val mBundle = Bundle()
                    mBundle.putSerializable("clientTitle", clientTitle)
                    // 设置标题栏的消息
                    val mMessage = mHandler.obtainMessage(2147483645)
                    mMessage.data = mBundle
                    mHandler.sendMessage(mMessage)
                }
                val resjsonObj = JSONObject()
                try {
                    var appBarHeight = 0
                    // 上下文检查不通过，或为二级页（fromTwoLevel=true）时，返回状态栏加50dp的高度，否则为0
                    val isTwoLevelPage = (!MainActivityChecker.isMainActivity((unwrapContext(mWebView)))
                            || mWebView.getOriginalUrl()?.contains("fromTwoLevel=true") == true)
                    if (isTwoLevelPage) {
                        // Example: a 72 px status bar plus dip2px(50f) = 150 px at density 3.0
                        // gives 222 px.
                        appBarHeight = SystemUiHelper.getStatusBarHeight(ContextGetterUtils.getApp()) + DisplayUtil.dip2px(50f)
                    }
                    // Pixels are divided by density and truncated to whole dp, so the 222 px above
                    // becomes 74.
                    resjsonObj.put("appBarHeight", (appBarHeight / ContextGetterUtils.getApp().resources.displayMetrics.density).toInt())
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // If the height step throws, the page still gets success with an empty object.
                JsCallback.respond(jsCallback, true, resjsonObj, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
