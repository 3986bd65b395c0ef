/*
 * Reports whether a package is installed and enabled, using the package manager from
 * ContextGetterUtils.getApp().
 */
package com.heytap.store.platform.share.utils

import android.content.Context
import android.content.pm.PackageManager
import com.heytap.store.platform.tools.ContextGetterUtils

object AppUtils {

    fun checkPackage(context: Context, packageName: String): Boolean {

        // Blank names return false before any lookup.
        if (packageName.isBlank()) return false
        val packageManager: PackageManager = ContextGetterUtils.getApp().packageManager

        return try {
            val applicationInfo =
                packageManager.getApplicationInfo(packageName, 0)
            applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
