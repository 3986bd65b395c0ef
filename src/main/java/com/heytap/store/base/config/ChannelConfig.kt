/*
 * Supplies fixed channel values (name, source type and description) as constant strings, plus an
 * SDK-environment flag that always returns true.
 */
package com.heytap.store.base.config

/**
 * 渠道配置：包含渠道名称、来源类型和描述等信息。
 */
object ChannelConfig {

    private fun isSdkEnv(): Boolean = true

    fun getChannelName(): String? = try {
        "零售SDK"
    } catch (e: Exception) {
        null
    }

    fun getSourceType(): String? = try {
        "502"
    } catch (e: Exception) {
        null
    }

    fun getChannelDescription(): String? = try {
        "零售SDK渠道"
    } catch (e: Exception) {
        null
    }

    fun isSdkEnvironment(): Boolean = isSdkEnv()

    /**
     * Matches by exact, case-sensitive equality against the constant channel name.
     */
    fun isChannel(channelName: String): Boolean {
        return getChannelName() == channelName
    }

}
