package com.heytap.store.platform.jsbridge.utils

object TextUtils {

    /** One "at ..." line per stack frame. */
    @JvmStatic
    fun formatStackTrace(stackTrace: Array<StackTraceElement>?): String =
        stackTrace?.joinToString("\n") { "    at $it" } ?: ""
}
