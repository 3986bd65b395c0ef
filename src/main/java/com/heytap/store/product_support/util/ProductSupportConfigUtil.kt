/*
 * Reads recommendation title strings from a config service fetched lazily through the router,
 * falling back to the caller's default when the service or value is missing. The title getters
 * share one path: they check the user's recommend switch, and when it is off they use an "_OFF"
 * key and a fixed fallback title instead of the caller's default. containRecTitle instead tests a
 * value against a comma-delimited list.
 */
package com.heytap.store.product_support.util

import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.personal.sdk.util.PersonalSdkUtil
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

object ProductSupportConfigUtil {

    const val COMMON_CONFIG_NAME = "common_config"

    const val PERSON_CONFIG_NAME = "person_config"

    const val HOME_CONFIG_NAME = "home_config"

    private val configService: IConfigService? by lazy {
        HTAliasRouter.getInstance().getService(IConfigService::class.java)
    }

    fun containRecTitle(value: String?): Boolean {
        val commonList =
            getStringConfig(COMMON_CONFIG_NAME, "COMMON_RECOMMEND_TITLE_LIST", ",为你推荐,猜你喜欢,")
        // Wrapping the value in commas forces a whole-entry match, e.g. "猜你喜欢" matches ",猜你喜欢,"
        // but a substring of an entry does not; null becomes ",," and misses the default list.
        return commonList.contains(",${value ?: ""},")
    }

    fun getMineReTitle(value: String): String {
        return geComRecTitle(PERSON_CONFIG_NAME, "MINE_RECOMMEND_TITLE_BOTTOM_TEXT", value)
    }

    fun getHomeReTitle(value: String): String {
        return geComRecTitle(HOME_CONFIG_NAME, "HOME_RECOMMEND_TITLE_BOTTOM_TEXT", value)
    }

    fun getReTitle(value: String): String {
        return geComRecTitle(COMMON_CONFIG_NAME, "OTHERS_RECOMMEND_TITLE_BOTTOM_TEXT", value)
    }

    private fun geComRecTitle(configName: String, configKey: String, default: String): String {
        val recStatus: Boolean = isRecommendSwitchOpen()
        // Any switch value other than 1 counts as off, e.g. HOME_RECOMMEND_TITLE_BOTTOM_TEXT
        // becomes HOME_RECOMMEND_TITLE_BOTTOM_TEXT_OFF.
        val newKey = if (!recStatus) {
            "${configKey}_OFF"
        } else {
            configKey
        }
        val newDefault = if (!recStatus) {
            "热门推荐"
        } else {
            default
        }
        return getStringConfig(configName, newKey, newDefault)
    }

    /**
     * A null service or a null result both yield the default.
     */
    private fun getStringConfig(configName: String, key: String, default: String): String =
        configService?.getStringConfig(configName, key, default) ?: default

    private fun isRecommendSwitchOpen(): Boolean {
        return PersonalSdkUtil.getRecommendSwitch() == 1
    }
}
