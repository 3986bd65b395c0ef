/*
 * Each link's kind is fixed when the interpreter is built, so operate only checks its input, lets
 * an interceptor decide when the context is an Activity, and then open branches on that kind. Web
 * links become an explicit intent to the app's own web page, and store links become a router
 * postcard that a global listener may claim before navigation. Every outcome reaches the
 * NavigationCallback as arrival, interruption or unarrival, and router events also reach
 * routerCallback. Set bundle and routerCallback before calling operate, since open reads them.
 */
package com.heytap.store.base.core.util.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.LogUtils

/**
 * Opens one store link: a web address (http/https) in the store's web page, anything else
 * (storeapp://, store paths) through the store router. An interceptor may run first.
 */
class DeepLinkInterpreter @JvmOverloads constructor(
    val url: String?,
    private val interceptor: IInterceptor? = null
) {

    /** What kind of link this is: deepLinkUrlType 0 is a web address, 1 a store link. */
    class DeepLinkCommand(val deepLinkUrlType: Int)

    val deepLinkCommand: DeepLinkCommand = DeepLinkCommand(if (isWebUrl(url)) TYPE_WEB else TYPE_STORE)

    var bundle: Bundle? = null

    /** A router callback for store links; told when the route is found or lost. */
    var routerCallback: com.alibaba.android.arouter.facade.callback.NavigationCallback? = null

    /**
     * A null context or an empty url ends at once in onUnArrival, with target passed as it is,
     * possibly null.
     */
    fun operate(activity: Context?, callback: NavigationCallback?) {
        val target = url
        if (activity == null || target.isNullOrEmpty()) {
            callback?.onUnArrival(this, target)
            return
        }
        // The interceptor is consulted only for an Activity; with any other context it is skipped
        // and the link opens directly.
        if (interceptor != null && activity is Activity) {
            interceptor.process(activity, this, object : IInterceptor.Callback {
                override fun onContinue() = open(activity, target, callback)
                override fun onInterrupt() {
                    callback?.onInterrupt(this@DeepLinkInterpreter)
                }
            })
        } else {
            open(activity, target, callback)
        }
    }

    private fun open(context: Context, target: String, callback: NavigationCallback?) {
        if (deepLinkCommand.deepLinkUrlType == TYPE_WEB) {
            openWeb(context, target, callback)
            return
        }
        val postcard = HTAliasRouter.getInstance().getPostCardByUrl(target, context)
        bundle?.let { postcard.with(it) }
        val listener = DeeplinkHelper.rnGlobalInterceptorListener
        // A listener returning true counts as arrival, so the router never navigates and
        // routerCallback hears nothing.
        if (listener != null && listener.onInterceptor(context, postcard)) {
            callback?.onArrival(this)
            return
        }
        // Each router event goes to routerCallback first, then to callback; onFound has no
        // counterpart on callback.
        postcard.navigation(context, object : com.alibaba.android.arouter.facade.callback.NavigationCallback {
            override fun onFound(card: Postcard?) {
                routerCallback?.onFound(card)
            }

            override fun onLost(card: Postcard?) {
                routerCallback?.onLost(card)
                callback?.onUnArrival(this@DeepLinkInterpreter, target)
            }

            override fun onArrival(card: Postcard?) {
                routerCallback?.onArrival(card)
                callback?.onArrival(this@DeepLinkInterpreter)
            }

            override fun onInterrupt(card: Postcard?) {
                routerCallback?.onInterrupt(card)
                callback?.onInterrupt(this@DeepLinkInterpreter)
            }
        })
    }

    private fun openWeb(context: Context, target: String, callback: NavigationCallback?) {
        val intent = Intent(WEB_ACTION, Uri.parse(target))
            .setClassName(context.packageName, WEB_ACTIVITY)
            .putExtra("original_link", target)
        bundle?.let { intent.putExtras(it) }
        // Starting an activity from a context that is not an Activity needs a new task, or
        // startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Arrival is reported only after startActivity returns, and any exception, such as no
        // matching activity, becomes unarrival.
        try {
            context.startActivity(intent)
            callback?.onArrival(this)
        } catch (e: Exception) {
            LogUtils.e(TAG, "web page: ${e.message}")
            callback?.onUnArrival(this, target)
        }
    }

    /** Reports that this link was opened from [source]. */
    fun deepLinkStatistics(source: String?) {
        StatisticsUtil.sensorsStatistics("storeapp_deeplink", SensorsBean().setValue("url", url).setValue("source", source))
    }

    companion object {
        private const val TAG = "DeepLinkInterpreter"
        const val TYPE_WEB = 0
        const val TYPE_STORE = 1
        private const val WEB_ACTION = "oppo.intent.action_DATA_FROM_CLICK"
        private const val WEB_ACTIVITY = "com.oppo.store.webview.WebBrowserActivity2"

        private fun isWebUrl(url: String?): Boolean {
            // A parse failure or a link without a scheme counts as not web.
            val scheme = url?.let { runCatching { Uri.parse(it).scheme }.getOrNull() } ?: return false
            return scheme.equals("http", true) || scheme.equals("https", true)
        }
    }
}
