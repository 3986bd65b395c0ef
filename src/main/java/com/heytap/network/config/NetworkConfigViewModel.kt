/*
 * Reads values from the "common_config" configuration through an IConfigService that the router
 * supplies when the object is first used. Each getter asks the service first. If there is no
 * service or it returns null, the getter falls back to the given default, or to the string or
 * color resource through the context. When the context is also null, the fallback is an empty
 * string or 0. getIntConfig instead parses a value from the config view model's current live-data
 * map.
 */
package com.heytap.network.config

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

object NetworkConfigViewModel {
    const val CONFIG_NAME = "common_config"
    var configService: IConfigService? = null
    var configViewModel: IConfigViewModel? = null

    /**
     * Runs once on first access; if the router has no service, both fields stay null until
     * assigned and every getter takes its fallback.
     */
    init {
        configService = HTAliasRouter.getInstance().getService(IConfigService::class.java)
        configViewModel = configService?.getConfigViewModel()
    }

    fun getStringConfig(key: String, defaultString: String): String {
        return configService?.getStringConfig(CONFIG_NAME, key, defaultString) ?: defaultString
    }

    fun getStringConfig(context: Context?, key: String, @StringRes resId: Int): String {
        return configService?.getStringConfig(CONFIG_NAME, context, key, resId)
            ?: (context?.getString(resId) ?: "")
    }

    fun getColorConfig(context: Context?, key: String, @ColorRes resId: Int): Int {
        return configService?.getColorConfig(CONFIG_NAME, context, key, resId)
            ?: (context?.let {
                ContextCompat.getColor(it, resId)
            } ?: 0)
    }

    fun getColorConfigWithDefaultColor(context: Context?, key: String, defaultColor: Int): Int {
        return configService?.getColorConfigWithDefaultColor(CONFIG_NAME, key, defaultColor)
            ?: (defaultColor)
    }

    /**
     * A missing key, a non-numeric value or a non-map config value all yield defaultInt.
     */
    fun getIntConfig(key: String, defaultInt: Int): Int {
        return runCatching {
            (configViewModel?.getConfigLiveData()?.value as? MutableMap<String, String>)?.get(key)?.toInt()
        }.getOrNull() ?: defaultInt
    }

    fun getSwitchConfig(key: String, defaultValue: Boolean): Boolean {
        return configService?.getSwitchConfig(CONFIG_NAME, key, defaultValue) ?: defaultValue
    }

}
