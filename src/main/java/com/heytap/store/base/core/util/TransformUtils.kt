package com.heytap.store.base.core.util

/** Link checks of the store's routes. */
object TransformUtils {

    const val QUICK_PROGRAM_SCHEME = "hap"

    /** A quick-program link (hap://...), which needs the instant platform to open. */
    @JvmStatic
    fun isNoSupportQuickProgram(link: String?): Boolean =
        link?.trim()?.startsWith("$QUICK_PROGRAM_SCHEME://", ignoreCase = true) == true
}
