package com.heytap.store.business.util.config

import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * The store's business switches: the personalised-recommendation switch the host sets, and the
 * remote switches and settings of the store's config centre (IConfigService), pulled at start.
 */
object BusinessSwitchManager {

    private var openRecommendSwitch = true

    /** The pull-to-refresh tips of the store's app settings (empty: the header keeps its own). */
    val refreshTextList: List<String>
        get() = AppConfig.getInstance().refreshTextList

    fun isOpenRecommendSwitch(): Boolean = openRecommendSwitch

    /** The user's personalised-recommendation choice; store requests carry it (GlobalParams.personalized). */
    fun setIsOpenRecommendSwitch(open: Boolean) {
        openRecommendSwitch = open
        GlobalParams.personalized = if (open) 1 else 0
    }

    /** Whether store product links open the native product page (the config centre's app switch; off without it). */
    val product_detail_switch: Boolean
        get() = HTAliasRouter.getInstance().getService(IConfigService::class.java)
            ?.getSwitchConfig(APP_SWITCH_CONFIG_NAME, "product_detail_switch", false) ?: false

    /** Pulls the store's switches from the config centre, then calls [callback]. */
    fun getAppSwitch(callback: () -> Unit) {
        requestConfig(APP_SWITCH_CONFIG_NAME)
        callback()
    }

    /** Pulls the store's common settings (e.g. whether the SDK shows permission tips). */
    fun getAppConfig() {
        requestConfig(CommonGlobalConfigViewModel.COMMON_CONFIG_NAME)
    }

    private fun requestConfig(name: String) {
        HTAliasRouter.getInstance().getService(IConfigService::class.java)?.configViewModel?.requestConfig(name)
    }

    /** Whether leaving a page opened in browse mode ends the app (the config centre's app switch; off without it). */
    val webBrowseMode: Boolean
        get() = HTAliasRouter.getInstance().getService(IConfigService::class.java)
            ?.getSwitchConfig(APP_SWITCH_CONFIG_NAME, "webBrowseMode", false) ?: false

    /** The cart page's link (the config centre's common settings; null without it). */
    fun getCartUrl(): String? = HTAliasRouter.getInstance().getService(IConfigService::class.java)
        ?.getStringConfig(CommonGlobalConfigViewModel.COMMON_CONFIG_NAME, "cartUrl", null)

    private const val APP_SWITCH_CONFIG_NAME = "app_switch"
}
