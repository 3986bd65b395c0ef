/*
 * Decides which extra package names and features to enable by inspecting installed apps through
 * PackageManager. getSupportedPackages runs two version checks on the same app's versionCode, read
 * by reflection, and adds a fixed group of names for each check that passes. isPhoneLimitSupported
 * instead reads a boolean meta-data flag from two apps and needs both. Every lookup failure is
 * logged and treated as unsupported, so callers get an empty set or false instead of an exception.
 */
package com.oplus.usagecalculate.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppInfoUtils {

    
    @JvmStatic
    fun getSupportedPackages(context: Context): Set<String> {
        // The two checks add to this set independently; if neither passes, the result is empty.
        val packages = mutableSetOf<String>()

        isFamilyGuardSupported(context).apply {
            if (this) {
                packages.add("com.coloros.familyguard")
            }
        }

        // This threshold is lower than the family guard one, so any version that passes family
        // guard also passes here.
        isSpecialAppInfoSupported(context).apply {
            if (this) {
                packages.add("com.coloros.assistantscreen")
                packages.add("com.nearme.instant.platform")
                packages.add("com.coloros.ocrscanner")
                packages.add("com.heytap.quicksearchbox")
            }
        }

        return packages
    }

    // Reads a public int field by reflection; 0 if it cannot be read.
    private fun getIntFieldValue(info: ApplicationInfo?, name: String): Int {
        var value = 0
        try {
            // Any failure, such as a missing field or a value that is not an Int, is swallowed and
            // leaves 0, which fails every threshold check below.
            value = info?.javaClass?.getField(name)?.get(info) as Int
        } catch (e: Exception) {}
        return value
    }

    @JvmStatic
    fun isPhoneLimitSupported(context: Context): Boolean {
        // && short-circuits, so the second app is not queried when the first lacks the flag.
        return (supportsPhoneLimit(context, "com.coloros.remoteguardservice") &&
                supportsPhoneLimit(context, "com.coloros.digitalwellbeing"))
    }

    private fun supportsPhoneLimit(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).let {
                // The key is checked first, so an absent key gives false.
                if (it.metaData.keySet().contains("support_phone_limit")) {
                    it.metaData.getBoolean("support_phone_limit", false)
                } else {
                    false
                }
            }
        } catch (e: Throwable) {
            AppLogger.e("AppInfoUtils", "isSupportLimitPhone ${e.message}")
            false
        }
    }

    private fun isFamilyGuardSupported(context: Context): Boolean {
        var info: ApplicationInfo? = null
        try{
            info = context.packageManager.getApplicationInfo("com.coloros.digitalwellbeing",
                PackageManager.GET_META_DATA)
        } catch (e : Exception){
            AppLogger.e("AppInfoUtils", "getApplicationInfo eexception:$e")
        }
        // Example: versionCode 2500000 gives false here but true in isSpecialAppInfoSupported; a
        // failed lookup leaves info null and gives false.
        val support = info?.let { getIntFieldValue(it, "versionCode") >= 3002013 } ?: false
        AppLogger.d("AppInfoUtils", "support show family guard info. support = $support")
        return support
    }

    private fun isSpecialAppInfoSupported(context: Context): Boolean {
        var info: ApplicationInfo? = null
        try{
            info = context.packageManager.getApplicationInfo("com.coloros.digitalwellbeing",
                PackageManager.GET_META_DATA)
        } catch (e : Exception){
            AppLogger.e("AppInfoUtils", "getApplicationInfo eexception:$e")
        }
        val support = info?.let { getIntFieldValue(it, "versionCode") >= 2001013 } ?: false
        AppLogger.d("AppInfoUtils", "support show special app info. support = $support")
        return support
    }
}
