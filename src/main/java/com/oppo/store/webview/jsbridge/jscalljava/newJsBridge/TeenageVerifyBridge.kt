/*
 * Starts the user service's teenage verification for the page and relays its outcome. execute
 * needs the routed IStoreUserService and an Activity host. TeenageVerifyResultCallback then sends
 * either the ticket with code 0 or an error carrying the result code. With no Activity host,
 * nothing is started and no callback is sent.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.webkit.WebView
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.VerifyBack
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONException
import org.json.JSONObject

class TeenageVerifyBridge : IJsBridge {

    @Override
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            val userService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            if (userService != null) {
                // The as? cast gives null for a non-Activity host instead of throwing, so this
                // case ends quietly.
                val activity: Activity? = mWebView.unwrapContext() as? Activity
                activity?.let {
                    userService.startTeenageVerify(activity, TeenageVerifyResultCallback(mWebView, jsCallbackMethodName))
                }
            } else {
                (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                    jsCallbackMethodName,
                    1,
                    "userService is null"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal class TeenageVerifyResultCallback : VerifyBack {

        private val view: WebView
        private val jsCallbackMethodName: String

        constructor(view: WebView, jsCallbackMethodName: String) {
            this.view = view
            this.jsCallbackMethodName = jsCallbackMethodName
        }
        override fun callBack(code: String, ticket: String) {
            // Only this exact code counts as success. Any other value, an empty one included, goes
            // to callbackError with the code itself as the message.
            val isSuccess: Boolean = "VERIFY_RESULT_CODE_SUCCESS".equals(code)
            if (isSuccess) {
                val result = JSONObject()
                try {
                    // The ticket is passed on as given, and if put fails the page gets no callback
                    // at all.
                    result.put("ticket", ticket)

                    (view as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                        jsCallbackMethodName,
                        0,
                        "",
                        result
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            } else {
                (view as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                    jsCallbackMethodName,
                    1,
                    code
                )
            }
        }
    }
}
