/*
 * Holds retry delays as comma-separated millisecond strings and parses them on each call. Any
 * entry that fails to parse makes the whole list empty, which means no retries.
 */
package com.heytap.network.converter

object RetryConfig {


    var retryShortDelays: String = "100,200,300"

    var retryDelays: String = "500,1000,1500"


    fun getRetryShortTimes(): List<Long> {
        return runCatching {
            retryShortDelays.split(",").map { it.toLong() }
        }.getOrElse { listOf() }
    }

    fun getRetryTimes(): List<Long> {
        return runCatching {
            retryDelays.split(",").map { it.toLong() }
        }.getOrElse { listOf() }
    }

    /**
     * Only retryDelays is checked for "OFF"; retryShortDelays is not consulted.
     */
    fun isEnable(): Boolean {
        return !retryDelays.contains("OFF")
    }
}
