package com.oplus.usagecalculate.utils

/**
 * Stands in for the log helper of the device maker's usage-statistics SDK (not served by any
 * registry). The usage models print package names through it; the name is kept as it is.
 */
object UsageLogUtils {

    @JvmStatic
    fun formatPackageName(packageName: String?): String = packageName ?: ""
}
