/*
 * Reports whether an app with the given package name is installed, treating an empty name or a
 * NameNotFoundException as not installed.
 */
package com.heytap.store.platform.share.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object DeviceInfoUtil {
    @SuppressLint("WrongConstant")
    fun checkPackage(context: Context, packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        return try {
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
