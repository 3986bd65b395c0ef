package com.heytap.store.sdk.jfstore.util

import android.content.Context
import com.heytap.store.sdk.jfstore.response.UcCreditExtInfo

/** The credit SDK's helpers. */
object CreditHelper {

    /** The host app's package, version and enabled state; empty without a context. */
    @JvmStatic
    fun getExtInfo(context: Context?): UcCreditExtInfo {
        val info = UcCreditExtInfo()
        context ?: return info
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        info.ucPkgName = packageInfo.packageName
        info.ucVerName = packageInfo.versionName
        info.ucVerCode = packageInfo.longVersionCode
        info.ucEnabled = packageInfo.applicationInfo?.enabled ?: false
        return info
    }
}
