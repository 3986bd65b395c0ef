/*
 * Named interval presets in milliseconds, each with a label, plus parsing from strings.
 */
package com.heytap.store.message.service

enum class MessageStrategy(
    var interval: Long,
    val description: String
) {
    HIGH_FREQUENCY(2000, "高频策略"),
    MEDIUM_FREQUENCY(10000, "中频策略"),
    LOW_FREQUENCY(30000, "低频策略");

    fun getStrategyInfo(): String {
        return "$description: ${interval}ms"
    }

    /**
     * interval lives on a shared enum constant, so a change is seen by every user of that constant
     * for the whole process.
     */
    fun updateInterval(newInterval: Long) {
        interval = newInterval
    }

    companion object {
        fun fromString(strategyStr: String?): MessageStrategy {
            // Matching ignores case, e.g. "low_frequency" gives LOW_FREQUENCY. Null or unknown
            // text gives MEDIUM_FREQUENCY.
            return when (strategyStr?.uppercase()) {
                "HIGH_FREQUENCY" -> HIGH_FREQUENCY
                "MEDIUM_FREQUENCY" -> MEDIUM_FREQUENCY
                "LOW_FREQUENCY" -> LOW_FREQUENCY
                else -> MEDIUM_FREQUENCY
            }
        }
    }
}
