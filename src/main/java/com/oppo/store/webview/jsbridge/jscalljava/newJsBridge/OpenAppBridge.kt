/*
 * Opens an activity of another installed app for the page. It needs a non-empty packageName and
 * checks that the app is installed. It then builds a launcher intent aimed at packageName plus
 * activityPath, refuses activities the package manager reports as not exported, starts the
 * activity and calls back with code 0. Every refusal or exception ends in callbackError with code
 * 1, and ActivityNotFoundException gets its own message.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.webkit.WebView
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class OpenAppBridge : IJsBridge {

    @Override
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, extra: Any?) {
        try {
            val packageName = data.optString("packageName")
            val activityPath = data.optString("activityPath")
            // optString returns an empty string for a missing key, so this test catches absent and
            // empty names alike.
            if (packageName.isNullOrEmpty()) {
                (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                    jsCallbackMethodName,
                    1,
                    "参数解析异常"
                )
                return
            }
            // The cast throws ClassCastException when the web view is not hosted by an Activity,
            // and the generic catch turns that into the parameter error callback.
            if (DeviceInfoUtil.hasInstalledApk(mWebView.unwrapContext() as Activity, packageName)) {
                val mainIntent = Intent(Intent.ACTION_MAIN)
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                mainIntent.setPackage(packageName)
                // The explicit component makes activityPath choose the exact activity to open.
                mainIntent.component = ComponentName(packageName, activityPath)
                val context: Activity? = mWebView.unwrapContext() as Activity
                val activityInfo = context?.let { mainIntent.resolveActivityInfo(it.packageManager, 0) }
                // A null activityInfo means nothing resolved, and it is not refused here.
                // startActivity then throws, which lands in the ActivityNotFoundException branch.
                if (activityInfo != null && !activityInfo.exported) {
                    (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                        jsCallbackMethodName,
                        1,
                        "参数解析异常"
                    )
                    return
                }
                context?.let { context.startActivity(mainIntent) }
                (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.invokeCallback(
                    jsCallbackMethodName,
                    0,
                    "跳转成功",
                    null
                )
            } else {
                (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                    jsCallbackMethodName,
                    1,
                    "未安装应用"
                )
            }
        } catch (e: ActivityNotFoundException) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                "页面找不到"
            )
        } catch (e: Exception) {
            (mWebView as? BaseWebView)?.heyTapJSInterfaceManager?.callbackError(
                jsCallbackMethodName,
                1,
                "参数解析异常"
            )
        }
    }
}
