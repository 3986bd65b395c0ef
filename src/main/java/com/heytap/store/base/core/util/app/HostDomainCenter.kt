package com.heytap.store.base.core.util.app

import android.net.Uri
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.platform.tools.ContextGetterUtils

/**
 * The hosts the store trusts: a page from one of them may use the JS bridges, open the store's
 * web activity and pass an SSL prompt. A host matches an entry when it equals it or is a
 * subdomain of it. The store API host is trusted; the app adds its local list and the server's
 * API host list.
 */
object HostDomainCenter {

    private const val SHORT_LINK_HOST = "opdwz.example"

    /** Hosts added by the app at start and by bridges; shared, never shrunk. */
    @JvmStatic
    val localWhiteList: MutableList<String> = mutableListOf()

    private val apiHostWhiteList: MutableList<String> = mutableListOf()

    /** Packages a page may address an intent to: the store's own host app only. */
    private fun packageWhiteList(): List<String> =
        listOfNotNull(runCatching { ContextGetterUtils.getApp().packageName }.getOrNull())

    @JvmStatic
    fun addLocalList(hosts: List<String>?) {
        hosts?.forEach { if (it !in localWhiteList) localWhiteList.add(it) }
    }

    @JvmStatic
    fun setApiHostWhiteList(hosts: List<String>?) {
        apiHostWhiteList.clear()
        hosts?.let { apiHostWhiteList.addAll(it) }
    }

    private fun hostOf(url: String?): String? =
        if (url.isNullOrEmpty()) null else runCatching { Uri.parse(url).host?.lowercase() }.getOrNull()

    private fun matches(host: String, entry: String): Boolean {
        val domain = entry.trim().lowercase().removePrefix("*.").removePrefix(".")
        return domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))
    }

    private fun serverHost(): String? = hostOf(UrlConfig.ENV.serverApiHost)

    @JvmStatic
    @JvmOverloads
    fun allowWebViewActivity(url: String?, whiteList: List<String>? = null): Boolean {
        val host = hostOf(url) ?: return false
        val entries = localWhiteList + apiHostWhiteList + (whiteList ?: emptyList()) + listOfNotNull(serverHost())
        return entries.any { matches(host, it) }
    }

    /** Whether an SSL-error prompt for [url] may go on: only for trusted hosts. */
    @JvmStatic
    fun verifyH5Url(url: String?): Boolean = allowWebViewActivity(url)

    /** Links to untrusted hosts are opened in another browser. */
    @JvmStatic
    fun verifyOtherWebBrowserHttpWhiteList(url: String?): Boolean = allowWebViewActivity(url)

    @JvmStatic
    fun verifyPackageNameWitheList(packageName: String?): Boolean =
        !packageName.isNullOrEmpty() && packageName in packageWhiteList()

    /** Store pages may be force-darkened; other sites keep their own colours. */
    @JvmStatic
    fun allowForceDark(url: String?): Boolean = allowWebViewActivity(url)

    /** A short link, which the page closes itself after redirecting. */
    @JvmStatic
    fun isOpdwzUrl(url: String?): Boolean {
        val host = hostOf(url) ?: return false
        return matches(host, SHORT_LINK_HOST)
    }
}
