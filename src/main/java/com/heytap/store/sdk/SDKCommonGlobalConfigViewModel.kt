/*
 * Reads remote config values by config group name and key through a router-provided config
 * service, and falls back to caller defaults or local resources when the service is missing or
 * returns null. The service and its view model are looked up once, when the object is first
 * touched, and every getter reads that same stored reference. requestData asks the view model to
 * refresh one config group.
 */
package com.heytap.store.sdk

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * 用于拓展提供给其他模块的通用配置存储
 */
object SDKCommonGlobalConfigViewModel {
    /**
     * This is the group name that getters and requestData take as `config`.
     * SdkInitModel.upDataConfig pulls this group.
     */
    const val COMMON_CONFIG_NAME = "common_config"

    const val WEB_CONFIG_NAME = "web_config"

    /**
     * This is null when the router has no IConfigService. In that case every getter returns its
     * fallback instead of failing.
     */
    var configService: IConfigService? = null
    var configViewModel: IConfigViewModel? = null


    /**
     * This runs only on first access to the object, so a service registered afterwards is not seen
     * unless these vars are assigned again.
     */
    init {
        configService =
            HTAliasRouter.getInstance().getService(IConfigService::class.java)
        configViewModel = configService?.getConfigViewModel()
    }

    /**
     * 获取字符类型配置
     */
    fun getStringConfig(
        config: String,
        key: String,
        defaultString: String
    ): String {
        return configService?.getStringConfig(config, key, defaultString) ?: defaultString
    }

    /**
     * 获取字符类型配置
     *
     * resId必须和key要对应
     */
    fun getStringConfig(
        context: Context?,
        config: String,
        key: String,
        @StringRes resId: Int
    ): String {
        // The fallback order is the service value, then the local string resource, then an empty
        // string when the service gives nothing and context is null.
        return configService?.getStringConfig(config, context, key, resId)
            ?: context?.getString(resId)
            ?: ""
    }

    /**
     * 获取color类型配置
     */
    fun getColorConfig(
        context: Context?,
        config: String,
        key: String,
        @ColorRes resId: Int
    ): Int {
        // This uses the same chain as the string getter. With no service result and a null context
        // the result is 0, which as an ARGB color int is fully transparent.
        return configService?.getColorConfig(config, context, key, resId)
            ?: context?.let { ContextCompat.getColor(it, resId) } ?: 0
    }

    /**
     * 获取int类型配置
     */
    fun getIntConfig(config: String, key: String, defaultInt: Int): Int {
        // "-1" acts as a sentinel. A missing service and a stored value of "-1" both end up
        // returning defaultInt.
        val stringConfig = configService?.getStringConfig(config, key, "-1")
            ?: "-1"
        return if (stringConfig != "-1") {
            // Text that is not a number, such as "abc", throws inside runCatching and yields
            // defaultInt, while "12" yields 12.
            runCatching {
                stringConfig.toInt()
            }.getOrDefault(defaultInt)

        } else {
            defaultInt
        }
    }

    fun getSwitchConfig(
        config: String,
        key: String,
        defBoolean: Boolean
    ): Boolean {
        return configService?.getSwitchConfig(config, key, defBoolean) ?: defBoolean

    }

    /**
     * 用于主动刷新某类配置
     */
    fun requestData(config: String) {
        // Nothing happens when the service gave no view model.
        configViewModel?.requestConfig(config)
    }

}
