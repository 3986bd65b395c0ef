/*
 * Hands the account token to a page whose host passes HostDomainCenter's check. The token comes
 * from the IStoreUserService found through HTAliasRouter, and getToken both builds and sends the
 * callback response.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.net.Uri
import android.webkit.WebView
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.usercenter.IStoreUserService
import jscallback.JsCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * description 获取账号token
 */
class GetTokenBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, evt: Any?) {
        try {
            if (evt is JsPromptData) {
                val mHandler = evt.handler
                val activity = evt.handler.reference
                val jsCallback = evt.jsCallback
                val token = getToken(mWebView.url, jsCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 校验域名后把账号token回传给js，仅https页面携带token
     */
    private fun getToken(sourceUrl: String?, jsCallback: JsCallback?): String? {
        // A page that fails the host check gets no callback response at all, and execute receives
        // an empty string.
        if (!HostDomainCenter.allowWebViewActivity(sourceUrl)) {
            return ""
        }
        val uri = Uri.parse(sourceUrl)
        val scheme = uri.scheme
        val service = HTAliasRouter.getInstance().getService<IStoreUserService>(IStoreUserService::class.java)
        // With no user service found, token is null.
        val token = service?.getToken()
        val resObj = JSONObject()
        try {
            // Only an https page gets the token. On any other scheme the page still gets success
            // with an empty object.
            if ("https" == scheme) {
                resObj.put("token", token)
            }

            JsCallback.respond(jsCallback, true, resObj, null)
        } catch (e: JSONException) {
            e.printStackTrace()
            JsCallback.respond(jsCallback, false, null, null)
        }

        return token
    }
}
