package com.heytap.store.business.component.config

import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/** The component widgets' settings, read from the "common_config" of the config service. */
object WidgetConfigUtil {

    private const val COMMON_CONFIG_NAME = "common_config"

    private val configService: IConfigService? by lazy {
        HTAliasRouter.getInstance().getService(IConfigService::class.java)
    }

    /** When live cards play: "0" never, "1" always, otherwise on Wi-Fi only ([default] unset). */
    fun getLiveSwitch(default: String): String =
        configService?.getStringConfig(COMMON_CONFIG_NAME, "LIVE_CARD_PLAY_SWITCH", default) ?: default
}
