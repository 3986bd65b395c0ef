package com.heytap.store.platform.htrouter.launcher.business

import android.app.Application
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.platform.htrouter.core.WareHouse
import com.heytap.store.platform.tools.LogUtils

private const val ALIAS_ORIGINAL_URL = "origin_url"

/**
 * Returns null when no original URL was stored on this postcard.
 */
fun getOriginalUrl(postcard: Postcard): String? {
    return postcard.extras.getString(ALIAS_ORIGINAL_URL)
}

fun Postcard.withOriginalUrl(url: String): Postcard {
    return withString(ALIAS_ORIGINAL_URL, url)
}

/**
 * The store's router. Pages and services are ARouter routes; a store link is turned into the
 * postcard of its path, carrying the link itself as its original URL, so that interceptors and the
 * degrade service can still act on a link no route matches. Web addresses open in the store's web
 * page.
 */
class HTAliasRouter private constructor() {

    /** The service registered for [service], or null when none is. */
    fun <T> getService(service: Class<out T>): T? {
        return try {
            ARouter.getInstance().navigation(service)
        } catch (e: Exception) {
            LogUtils.e(TAG, "getService ${service.name}: ${e.message}")
            null
        }
    }

    /** The postcard for [url]: the route of its path, with [url] as its original URL. */
    fun getPostCardByUrl(url: String, context: Context?): Postcard {
        val uri = Uri.parse(url)
        val postcard = try {
            ARouter.getInstance().build(uri)
        } catch (e: Exception) {
            // No route path can be taken from the link (no path, or no group in it).
            Postcard(uri.path ?: "", "", uri, null)
        }
        postcard.withOriginalUrl(url)
        return postcard
    }

    /** Opens [url]: a web address in the store's web page, any other link through its route. */
    @JvmOverloads
    fun navigation(url: String, context: Context?, callback: NavigationCallback? = null): Any? {
        if (url.isEmpty()) return null
        val interpreter = DeepLinkInterpreter(url)
        if (interpreter.deepLinkCommand.deepLinkUrlType == DeepLinkInterpreter.TYPE_WEB) {
            interpreter.operate(context, null)
            return null
        }
        return getPostCardByUrl(url, context).navigation(context, callback)
    }

    fun aliasNavigation(context: Context?, url: String?): Any? {
        if (url.isNullOrEmpty()) return null
        return navigation(url, context, null)
    }

    companion object {
        private const val TAG = "HTAliasRouter"

        private val router by lazy { HTAliasRouter() }

        /** Kotlin callers read it as a property too. */
        @get:JvmName("instance")
        val instance: HTAliasRouter
            get() = router

        @JvmStatic
        fun getInstance(): HTAliasRouter = router

        /**
         * Starts ARouter (once; the host may have started it already) and runs the store's
         * interceptors that were registered after ARouter started.
         */
        @JvmStatic
        fun init(application: Application, debug: Boolean) {
            if (debug) {
                ARouter.openLog()
            }
            ARouter.init(application)
            // ARouter builds its interceptor list once, at its start, in priority order; the list is
            // rebuilt here so interceptors from tables loaded since then run too.
            val running = WareHouse.interceptors.associateBy { it.javaClass }
            val ordered = WareHouse.interceptorsIndex.values.mapNotNull { type ->
                running[type] ?: try {
                    type.getConstructor().newInstance().also { it.init(application) }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "interceptor ${type.name}: ${e.message}")
                    null
                }
            }
            WareHouse.interceptors.clear()
            WareHouse.interceptors.addAll(ordered)
        }
    }
}
