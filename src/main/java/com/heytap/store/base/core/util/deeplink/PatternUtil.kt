package com.heytap.store.base.core.util.deeplink

import java.util.regex.Pattern

object PatternUtil {

    /** Whether [regex] is found anywhere in [text]. */
    @JvmStatic
    fun find(text: String?, regex: String): Boolean =
        !text.isNullOrEmpty() && runCatching { Pattern.compile(regex).matcher(text).find() }.getOrDefault(false)
}
