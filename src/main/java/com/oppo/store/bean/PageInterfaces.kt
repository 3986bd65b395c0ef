/*
 * Pairs a page name with its list of Interface entries, both nullable.
 */
package com.oppo.store.bean

import androidx.annotation.Keep

@Keep
data class PageInterfaces(
    val page: String?,
    val interfaces: List<Interface>?
)
