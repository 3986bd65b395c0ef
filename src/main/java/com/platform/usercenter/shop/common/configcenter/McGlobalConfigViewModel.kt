package com.platform.usercenter.shop.common.configcenter

import android.content.Context
import androidx.annotation.StringRes
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

object McGlobalConfigViewModel {

    /**
     * Resolved once, when the object is first loaded. If no IConfigService is registered, every
     * getter below returns its default.
     */
    var configService: IConfigService? = HTAliasRouter.getInstance().getService(IConfigService::class.java)
    var configViewModel: IConfigViewModel? = configService?.configViewModel

    const val COMMON_CONFIG_NAME = "common_config"
    const val HOME_CONFIG_NAME = "home_config"

    /**
     * 获取 动态字符串配置
     *
     * @param key           字段key
     * @param defaultString 默认值
     * @param configName    指定配置文件
     * @return 具体的值
     */
    fun getStringConfig(
        key: String, defaultString: String,
        configName: String = COMMON_CONFIG_NAME
    ): String {
        return configService?.getStringConfig(configName, key, defaultString) ?: defaultString
    }

    /**
     * 获取 动态字符串配置
     *
     * @param key          字段key
     * @param idRes        string 资源
     * @param configName   指定配置文件
     * @param mcContext    当前的上下文
     * @return 具体的值
     */
    fun getStringConfig(mcContext: Context?, key: String, @StringRes idRes: Int, configName: String = COMMON_CONFIG_NAME): String {
        // Fallback order is config value, then the resource string, then "" when mcContext is also
        // null.
        return configService?.getStringConfig(configName, mcContext, key, idRes)
                ?: mcContext?.getString(idRes) ?: ""
    }

    /**
     * 获取 动态整型配置
     *
     * @param key        字段key
     * @param defaultInt 默认值
     * @param configName 指定配置文件
     * @return 具体的值
     */
    fun getIntConfig(
        key: String,
        defaultInt: Int,
        configName: String = COMMON_CONFIG_NAME
    ): Int {
        // "-1" marks "not configured", so a configured value of -1 also yields defaultInt.
        val defaultStr = "-1"
        val configStr = configService?.getStringConfig(configName, key, defaultStr) ?: defaultStr
        return if (configStr != defaultStr) {
            try {
                // A non-numeric value, such as "abc", throws here and falls back to defaultInt.
                configStr.toInt()
            } catch (throwable: Throwable) {
                defaultInt
            }
        } else {
            defaultInt
        }
    }

    /**
     * 获取 动态 页面是否开启
     *
     * @param key        字段key
     * @param defaultRet 默认值
     * @param configName 指定配置文件
     * @return 具体的值
     */
    fun getSwitchConfig(
        key: String,
        defaultRet: Boolean,
        configName: String = COMMON_CONFIG_NAME
    ): Boolean {
        return configService?.getSwitchConfig(configName, key, defaultRet) ?: defaultRet
    }

    /**
     * 请求通用的页面配置
     */
    fun requestCommonConfig() {
        // Fire-and-forget; does nothing when the config service is unavailable.
        configViewModel?.requestConfig(COMMON_CONFIG_NAME)
    }

    /**
     * 请求 home页面的配置
     */
    fun requestHomeConfig() {
        configViewModel?.requestConfig(HOME_CONFIG_NAME)
    }
}
