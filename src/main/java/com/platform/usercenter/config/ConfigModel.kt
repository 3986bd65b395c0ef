/*
 * Configuration values parsed from the remote JSON file, whose all-default instance ConfigManager
 * treats as not yet loaded.
 */
package com.platform.usercenter.config

data class ConfigModel(
    val unOppoRegionConfig: UnOppoRegionConfig = UnOppoRegionConfig(),
    /**
     * 需要把Cookie同步到的Host
     */
    val cookiesHost: List<String> = listOf(),

    /**
     * 动态配置配置，默认24小时拉取一次（单位为分钟）
     */
    val dynamicIconRepeatIntervalMinutes: Long = 1440,
)
