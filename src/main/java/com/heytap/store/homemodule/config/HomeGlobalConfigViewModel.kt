package com.heytap.store.homemodule.config

import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * The home module's view of the config center: the same service as the other global config view
 * models. Without a registered IConfigService nothing is requested and no config is known.
 */
object HomeGlobalConfigViewModel {

    var configService: IConfigService? = HTAliasRouter.getInstance().getService(IConfigService::class.java)

    var configViewModel: IConfigViewModel? = configService?.configViewModel

    /** The key/value map of one config (e.g. "home_config") as last loaded, or null. */
    fun getConfigTab(config: String): Map<String, String>? =
        configViewModel?.getConfigsLiveData()?.value?.get(config)

    /** The value of key in config as a number, default when unset or no number. */
    fun getIntConfig(config: String, key: String, default: Int): Int =
        configService?.getStringConfig(config, key, default.toString())?.trim()?.toIntOrNull() ?: default

    /** The value of key in the home config, default when unset. */
    fun getStringConfig(key: String, default: String): String =
        configService?.getStringConfig("home_config", key, default) ?: default

    fun requestData(config: String) {
        configViewModel?.requestConfig(config)
    }
}
