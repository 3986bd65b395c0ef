/*
 * Singleton facade over an IConfigService provided by the router, reading typed values from the
 * config named setting_config. The init block looks up the service and its view model once. When
 * no service is registered, every getter returns its default or a resource value instead. Keys go
 * through getKey first. Integers come from the view model's LiveData map, not from the service.
 */
package com.heytap.store.business.personal.sdk.config

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

object SettingGlobalConfigViewModel {
    var configService: IConfigService? = null
    var configViewModel: IConfigViewModel? = null
    /**
     * The view model comes from the service, so it stays null whenever the service is null.
     */
    init {
        configService = HTAliasRouter.getInstance().getService(IConfigService::class.java)
        configViewModel = configService?.getConfigViewModel()
    }

    /**
     * Passed as the config name to every service lookup here.
     */
    const val CONFIG_NAME = "setting_config"

    fun getSwitchConfig(configKey: String, defaultValue: Boolean = false, needFormatKey: Boolean = true): Boolean {
        if (configService != null) {
            return configService!!.getSwitchConfig(CONFIG_NAME, getKey(configKey,needFormatKey), defaultValue)
        }
        return defaultValue
    }


    /**
     * A missing service and a null result from the service both yield defaultString.
     */
    fun getStringConfig(configKey: String, defaultString: String = "", needFormatKey: Boolean = true): String {
        return configService?.getStringConfig(CONFIG_NAME, getKey(configKey,needFormatKey), defaultString) ?: defaultString
    }

    /**
     * Fallback order is the service value, then the string resource, then an empty string when the
     * context is also null.
     */
    fun getStringConfig(context: Context?, configKey: String, @StringRes resId: Int, needFormatKey: Boolean = true): String {
        return configService?.getStringConfig(CONFIG_NAME, context, getKey(configKey,needFormatKey), resId)
                ?: context?.getString(resId) ?: ""
    }

    /**
     * Colors use the same order: the service value, then the resource color, then 0 when there is
     * no context.
     */
    fun getColorConfig(context: Context?, configKey: String, @ColorRes resId: Int, needFormatKey: Boolean = true): Int {
        return configService?.getColorConfig(CONFIG_NAME, context, getKey(configKey,needFormatKey), resId)
                ?: if (context != null) ContextCompat.getColor(context, resId) else 0
    }

    fun getColorConfigWithDefaultColor(context: Context?, configKey: String, defaultColor:Int, needFormatKey: Boolean = true): Int {
        return configService?.getColorConfigWithDefaultColor(CONFIG_NAME,  getKey(configKey,needFormatKey), defaultColor) ?: defaultColor
    }

    fun getIntConfig(configKey: String, default : Int = 0, needFormatKey: Boolean = true) : Int{
        // A missing or unparsable value falls back to the default
        return runCatching {
            // For example, a stored "12" gives 12, and "12a" makes toInt throw inside runCatching,
            // which becomes null. Before the LiveData is first set, its value is null, so the
            // default is returned.
            configViewModel?.getConfigLiveData()?.value?.get(getKey(configKey, needFormatKey))?.toInt()
        }.getOrNull() ?: default
    }

    // Keys are currently used unchanged, whatever needFormatKey says
    fun getKey(key: String, needFormatKey: Boolean = true): String{
        return key
    }
}
