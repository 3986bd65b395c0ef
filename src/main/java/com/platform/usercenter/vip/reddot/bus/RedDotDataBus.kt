/*
 * Immutable code and message pair, defaulting to zero and an empty message.
 */
package com.platform.usercenter.vip.reddot.bus

data class RedDotDataBus(
    val code: Int = 0,
    val msg: String = ""
)
