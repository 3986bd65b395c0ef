/*
 * Keeps WebView login cookies in step with the account. refreshCookies(context) gets a cookie
 * string from AccountManager and then the account entity, and writes HEYTAPID, username and
 * PACKAGE for each configured cookiesHost and then DEFAULT_HOST. removeCookies expires HEYTAPID
 * and username on the same hosts. Both use the process-wide CookieManager and flush it.
 * listenerUserLoginCallback wires both to account events.
 */
package com.platform.usercenter.util

import android.content.Context
import android.webkit.CookieManager

import com.heytap.store.platform.tools.LogUtils
import com.platform.usercenter.config.ConfigManager
import com.platform.usercenter.credits.util.AccountHelper
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider

import account.AccountManager
import account.LoginCallback

object CookieUtil {

    /**
     * Decoded once, on first use, through the XOR8 provider, then reused by every refresh and
     * removal.
     */
    private val DEFAULT_HOST by lazy {
        return@lazy McCommonXor8Provider.getNormalStrByDecryptXOR8("&gxxg&kge")
    }

    fun refreshCookies(context: Context) {
        AccountManager.getInstance()
            .requestCookies(context) { cookies ->
                AccountHelper.getAccountEntity(context) { accountEntity ->
                    if (accountEntity != null) {
                        // A null account entity writes nothing; a null or empty cookiesHost list
                        // skips the loop, so only DEFAULT_HOST gets cookies.
                        if (!ConfigManager.getConfigModel().cookiesHost.isNullOrEmpty()) {
                            ConfigManager.getConfigModel().cookiesHost?.forEach {
                                LogUtils.d("refreshCookies host=$it")
                                refreshCookies(it, accountEntity.accountName, cookies)
                            }
                        }
                        refreshCookies(DEFAULT_HOST, accountEntity.accountName, cookies)
                    }
                }
            }
    }

    fun removeCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (!ConfigManager.getConfigModel().cookiesHost.isNullOrEmpty()) {
            ConfigManager.getConfigModel().cookiesHost?.forEach {
                // An Expires date in the past makes CookieManager drop the stored cookie of that
                // name for this host.
                cookieManager.setCookie(
                    it,
                    "HEYTAPID=;Expires=Thu, 01 Jan 1970 00:00:00 GMT; path=/;"
                )
                cookieManager.setCookie(
                    it,
                    "username=;Expires=Thu, 01 Jan 1970 00:00:00 GMT; path=/;"
                )
            }
        }
        cookieManager.setCookie(
            DEFAULT_HOST,
            "HEYTAPID=;Expires=Thu, 01 Jan 1970 00:00:00 GMT; path=/;"
        )
        cookieManager.setCookie(
            DEFAULT_HOST,
            "username=;Expires=Thu, 01 Jan 1970 00:00:00 GMT; path=/;"
        )
        // Writes the changes to persistent storage now rather than waiting for CookieManager's own
        // sync.
        cookieManager.flush()
    }

    /**
     * The try wraps a single host, so an exception is printed and the caller's loop goes on to the
     * next host. The cookies string becomes the HEYTAPID value as it is.
     */
    private fun refreshCookies(host: String?, userName: String?, cookies: String?) {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(host, "HEYTAPID=$cookies")
            cookieManager.setCookie(
                host,
                "username=$userName"
            )
            cookieManager.setCookie(
                host,
                "PACKAGE=" + AppInfoUtil.getPackageName()
            )
            cookieManager.flush()
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    /**
     * The context is captured here and reused on every later refresh.
     */
    @JvmStatic
    fun listenerUserLoginCallback(context: Context) {
        AccountManager.getInstance().registerLoginCallback(object: LoginCallback {
            override fun removeCookies() {
                CookieUtil.removeCookies()
            }

            override fun refreshCookies() {
                CookieUtil.refreshCookies(context)
            }

            // Session events are ignored.
            override fun refreshSession(context: Context, logout: Boolean) {
            }
        })
    }
}
