/*
 * Returns true only when McDeviceInfoUtil's brand check fails, the config switch is on, and the
 * region is missing from the configured list. In every other case it returns false.
 */
package com.platform.usercenter.vip.ui.launcher

import com.platform.usercenter.config.ConfigManager
import com.platform.usercenter.config.ConfigModel
import com.platform.usercenter.mctools.device.McDeviceInfoUtil

/**
 * 非本品牌设备的不支持地区检测
 */
object UnOppoDeviceRegionLimitTester {

    /**
     * The config model reference is fetched on first use and then reused by every later call.
     */
    private val config: ConfigModel by lazy {
        ConfigManager.getConfigModel()
    }

    @JvmStatic
    fun isUnOppoNotSupportedDeviceRegion(currentRegion: String): Boolean {
        if (McDeviceInfoUtil.isOppoBrand()) {   // 本品牌设备忽略该逻辑
            return false
        }

        if (!config.unOppoRegionConfig.switch) {    // 配置开关关闭
            return false
        }

        // With the switch on and an empty list, every region counts as unsupported.
        return !config.unOppoRegionConfig.regionList.contains(currentRegion)
    }

}
