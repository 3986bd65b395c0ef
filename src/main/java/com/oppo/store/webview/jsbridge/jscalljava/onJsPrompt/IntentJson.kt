/*
 * Maps a JSON description from the page onto an Android Intent. json2Intent copies the action,
 * package, class, data URI and string extras field by field, applying each one only when it is
 * non-empty. transferWebViewClassName rewrites three old web activity class names to their
 * counterparts in the webview package. The package is applied only when
 * HostDomainCenter.verifyPackageNameWitheList accepts it.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.tools.LogUtils

/**
 * 这个是映射给 js 对应的 json 的那个本地对象
 */
@Keep
class IntentJson {
    private val TAG: String =
        IntentJson::class.java.simpleName

    var action: String? = null
    var pkgName: String? = null
    var className: String? = null
    var dataUri: String? = null
    var extra: Map<String, String>? = null

    /**
     * 把 json 中的描述转换成真正的 Android中的 Intent 对象
     */
    fun json2Intent(context: Context?): Intent? {
        // A null context yields null. Otherwise an Intent is always returned, even when an
        // exception stops filling it part-way, so callers may get a partly built Intent.
        if (context == null) {
            return null
        }
        val resultIntent = Intent()
        try {
            if (!TextUtils.isEmpty(action)) {
                resultIntent.action = action
            }

            if (!TextUtils.isEmpty(pkgName)) {
                // A package that fails this check is dropped silently, leaving the Intent without
                // a package.
                if (HostDomainCenter.verifyPackageNameWitheList(pkgName)) {
                    resultIntent.setPackage(pkgName)
                }
            }

            if (!TextUtils.isEmpty(className)) {
                var targetName = className
                // The non-null assertion holds because a non-empty name maps either to itself or
                // to a replacement. For example, com.oppo.store.web.WebBrowserActivity becomes
                // com.oppo.store.webview.WebBrowserActivity2.
                targetName = transferWebViewClassName(targetName)!!
                resultIntent.setClassName(context, targetName)
            }

            if (!TextUtils.isEmpty(dataUri)) {
                resultIntent.data = Uri.parse(dataUri)
            }

            if (extra != null && !extra!!.entries.isEmpty()) {
                val keyList = extra!!.keys
                for (key in keyList) {
                    resultIntent.putExtra(key, extra!![key])
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "exception = " + e.message)
        }
        return resultIntent
    }

    /**
     * 把 className 转换成容器内对应的 className
     */
    fun transferWebViewClassName(className: String?): String? {
        return when (className) {
            "com.oppo.store.web.WebBrowserActivity" ->
                "com.oppo.store.webview.WebBrowserActivity2"
            "com.oppo.store.web.TransparentWebBrowserActivity" ->
                "com.oppo.store.webview.TransparentWebBrowserActivity2"
            "com.oppo.store.web.EasygoWebBrowserActivity" ->
                "com.oppo.store.webview.EasygoWebBrowserActivity2"
            else -> {
                className
            }
        }
    }
}
