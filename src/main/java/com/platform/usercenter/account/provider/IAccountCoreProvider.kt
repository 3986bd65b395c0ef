/*
 * Declares an ARouter provider interface for account, token and device-id lookups. Most members
 * have default bodies that answer null, false or true, so an implementation only has to supply the
 * ones without bodies. The three startWebExtActivity overloads chain down to the four-argument
 * form, which fills in isPanel as false and bsContext as null, then builds and launches the web
 * route.
 */
package com.platform.usercenter.account.provider

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider

import com.alibaba.android.arouter.launcher.ARouter

interface IAccountCoreProvider : IProvider {
    fun account(): Any?

    fun getAccountToken(): Any?

    fun getAccountTokenSync(): Any?

    fun checkHasAccount(): Boolean {
        return false
    }

    fun getAccessToken(context: Context): String? {
        return null
    }

    fun getOldSecondaryToken(context: Context): String? {
        return null
    }

    fun needConvertToken(): Boolean {
        // Unlike the other defaults, this one answers true, so an implementation that does not
        // override it reports that token conversion is needed.
        return true
    }

    fun startWebExtActivity(context: Context, url: String) {
        startWebExtActivity(context, url, false)
    }

    fun startWebExtActivity(context: Context, url: String, isPanel: Boolean) {
        startWebExtActivity(context, url, isPanel, null)
    }

    fun startWebExtActivity(context: Context, url: String, isPanel: Boolean, bsContext: String?) {
        val card: Postcard = ARouter.getInstance().build("/account_webview/account_link_info")
        card.withString("extra_key_param", url)
        card.withBoolean("is_panel", isPanel)
        // A null or empty bsContext adds no session extra at all, rather than passing along an
        // empty string.
        if (!bsContext.isNullOrEmpty()) {
            card.withString("INTENT_SESSION_CONTEXT", bsContext)
        }
        // Zero for both the enter and exit animation ids means the screen opens with no transition
        // animation.
        card.withTransition(0, 0)
        card.navigation(context)
    }

    fun accountSync(context: Context): Any?

    fun getDeviceId(): String? {
        return null
    }

    fun updateDeviceId(deviceId: String)

    fun getSSOID(): String? {
        return null
    }

    fun getDefaultAccount(): String? {
        return null
    }

    fun getAccountInfo(): Any? {
        return null
    }

    fun accountStatus(): String?
}
