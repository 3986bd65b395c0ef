package com.heytap.store.base.core.util

object Strings {

    /** True when any of [texts] is null or empty. */
    @JvmStatic
    fun isEmpty(vararg texts: CharSequence?): Boolean = texts.any { it.isNullOrEmpty() }
}
