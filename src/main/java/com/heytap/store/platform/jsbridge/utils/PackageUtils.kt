/*
 * Detects whether the installed app version differs from the one saved in SharedPreferences.
 * isNewVersion compares the two and keeps the new values in this object's fields. updateVersion
 * then writes those fields back. isNewVersion must therefore run earlier in the same process, or
 * there is nothing to save.
 */
package com.heytap.store.platform.jsbridge.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {
    /**
     * 最新的版本名
     */
    var NEW_VERSION_NAME: String? = null

    /**
     * 最新的版本号
     */
    var NEW_VERSION_CODE: Long = 0

    private fun getPackageInfo(context: Context): PackageInfo? {
        var packageInfo: PackageInfo? = null
        try {
            // If the lookup fails, the exception is dropped and null is returned.
            packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: Exception) {
        }

        return packageInfo
    }

    private fun getVersionCode(packageInfo: PackageInfo): Long {
        // longVersionCode is only available from API level 28.
        return packageInfo.longVersionCode
    }

    /**
     * 判断当前版本号是不是新版本
     * 版本号，
     * 版本名，
     * 任何一个不一样，都返回true
     * @param context
     * @return
     */
    fun isNewVersion(context: Context): Boolean {
        val packageInfo = getPackageInfo(context)
        // The default is true, so missing package info is treated as a new version.
        var isNew = true
        if (packageInfo != null) {
            @Suppress("DEPRECATION")
            val versionName = packageInfo.versionName
            val versionCode = getVersionCode(packageInfo)
//拿到本地sp,看看上次的版本号，版本名是什么？
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(Consts.JS_BRIDGE_SP_CACHE_KEY, Context.MODE_PRIVATE)
            val lastVersionName = sharedPreferences.getString(Consts.LAST_VERSION_NAME, null)
            // On first run nothing is saved yet. The stored name is null and the code is -1, so
            // the check reports a new version.
            val lastVersionCode = sharedPreferences.getLong(Consts.LAST_VERSION_CODE, -1)
//比较版本号版本名，都一样，则为false
            if (versionName == lastVersionName && versionCode == lastVersionCode) {
                isNew = false
            } else {
//更新最新的版本号，版本名
                NEW_VERSION_CODE = versionCode
                NEW_VERSION_NAME = versionName
            }
        }
        return isNew
    }

    /**
     * 以当前的最新的版本号，版本号更新sp
     *
     * @param context
     */
    fun updateVersion(context: Context) {
        // The write is skipped when no new version was recorded, meaning the name is null or empty
        // or the code is 0.
        if (!NEW_VERSION_NAME.isNullOrEmpty() && NEW_VERSION_CODE != 0L) {
            val sharedPreferences = context.getSharedPreferences(Consts.JS_BRIDGE_SP_CACHE_KEY, Context.MODE_PRIVATE)
            sharedPreferences.edit()
                .putString(Consts.LAST_VERSION_NAME, NEW_VERSION_NAME)
                .putLong(Consts.LAST_VERSION_CODE, NEW_VERSION_CODE)
                .apply()
        }
    }
}
