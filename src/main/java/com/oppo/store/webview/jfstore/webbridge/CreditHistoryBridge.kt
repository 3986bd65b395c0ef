/*
 * Each method returns a new JsBridgeHandler whose lambda takes the call's arguments and a
 * callback. It answers either with success and a JSON object or with fail, code 1 and a message.
 * Work that needs an Activity (title, finish, deeplinks) uses the WebView's context when that is
 * an Activity, or else the constructor context. Other handlers read the user-center proxy,
 * DeviceUtils or the package manager directly.
 */
package com.oppo.store.webview.jfstore.webbridge

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.oppo.store.webview.jfstore.linkinfo.LinkInfo
import org.json.JSONObject

/**
 * The native methods the credit mall's pages call (registered by CreditBridgeFactory under the
 * "vip." and "common." names): the account's token and login, the client's context, titles,
 * toasts, links and closing the page. Page-side state (visited nodes, location) is not kept by the
 * app: those calls answer success with empty data.
 */
class CreditHistoryBridge(private val context: Context, private val manager: CreditWebViewManager) {

    /**
     * Worked out on each access, so it follows the current WebView; null when neither the
     * WebView's context nor the bridge's own context is an Activity.
     */
    private val activity: Activity? get() = manager.getWebView()?.context.let { it as? Activity ?: context as? Activity }

    /**
     * Stores nothing; the page only gets an empty success.
     */
    fun visitNodeHandler() = JsBridgeHandler { _, callback -> callback.success(JSONObject()) }

    fun tokenHandler() = JsBridgeHandler { _, callback ->
        callback.success(JSONObject().put("token", OStoreUserCenterProxy.instance.userToken))
    }

    fun clientContextHandler() = JsBridgeHandler { _, callback ->
        callback.success(
            JSONObject().put("packageName", context.packageName)
                .put("versionCode", DeviceUtils.getAppVersionCode())
        )
    }

    fun headerJsonHandler() = JsBridgeHandler { _, callback ->
        callback.success(JSONObject().put("ssoid", OStoreUserCenterProxy.instance.ssoid))
    }

    fun clientLocationHandler() = JsBridgeHandler { _, callback -> callback.success(JSONObject()) }

    /**
     * With no activity the title is dropped, but the call still succeeds.
     */
    fun setClientTitleHandler() = JsBridgeHandler { args, callback ->
        activity?.title = args.getString("title")
        callback.success(JSONObject())
    }

    fun showToastHandler() = JsBridgeHandler { args, callback ->
        Toast.makeText(context, args.getString("message"), Toast.LENGTH_SHORT).show()
        callback.success(JSONObject())
    }

    /**
     * Answers only when the login callback fires: isLogin true on success, or fail with code 1
     * otherwise.
     */
    fun showLoginHandler() = JsBridgeHandler { _, callback ->
        OStoreUserCenterProxy.instance.isLogin(true, object : ILoginCallback<String> {
            override fun onLoginSuccessed(data: String?) = callback.success(JSONObject().put("isLogin", true))

            override fun onLoginFailed() = callback.fail(1, "login failed")
        })
    }

    fun closeWebviewHandler() = finishHandler()

    /**
     * The reply is sent before finish, while the activity still exists; closeWebviewHandler
     * returns this same handler.
     */
    fun finishHandler() = JsBridgeHandler { _, callback ->
        callback.success(JSONObject())
        activity?.finish()
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to installed false.
     */
    fun packageInstalledHandler() = JsBridgeHandler { args, callback ->
        val installed = try {
            context.packageManager.getPackageInfo(args.getString("packageName"), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        callback.success(JSONObject().put("installed", installed))
    }

    /**
     * The Activity is used when there is one, otherwise the plain context; openLinkHandler returns
     * this same handler.
     */
    fun launchActivityHandler() = JsBridgeHandler { args, callback ->
        if (LinkInfo.openDeeplink(activity ?: context, args.getString("url"))) {
            callback.success(JSONObject())
        } else {
            callback.fail(1, "can't open")
        }
    }

    /**
     * Unlike showLoginHandler, this answers at once from isLogin() and registers no login
     * callback.
     */
    fun isLoginHandler() = JsBridgeHandler { _, callback ->
        callback.success(JSONObject().put("isLogin", OStoreUserCenterProxy.instance.isLogin()))
    }

    fun openLinkHandler() = launchActivityHandler()
}
