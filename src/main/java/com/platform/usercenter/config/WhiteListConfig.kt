/*
 * Holds a mutable list of white-list strings, empty by default.
 */
package com.platform.usercenter.config

data class WhiteListConfig(
    val whiteLists: MutableList<String> = mutableListOf(),
)
