package com.heytap.store.homemodule.config

import com.heytap.store.product_support.util.ProductSupportConfigUtil

/**
 * The home page's settings from the config centre ("home_config"): request intervals (seconds),
 * the pull-down distance (dp) from which the page scrolls back to the top, the tab cache size and
 * the title of the recommend floor. Each read gives the caller's default when the setting is unset.
 */
object HomeConfigUtil {

    const val HOME_CONFIG_NAME = "home_config"

    private fun getInt(key: String, default: Int): Int =
        HomeGlobalConfigViewModel.getIntConfig(HOME_CONFIG_NAME, key, default)

    fun getBubbleRequestTimeInterval(default: Int): Int = getInt("HOME_BUBBLE_REQUEST_TIME_INTERVAL", default)

    fun getHomeRequestTimeInterval(default: Int): Int = getInt("HOME_REQUEST_TIME_INTERVAL", default)

    fun getHomeRootRequestTimeInterval(default: Int): Int = getInt("HOME_ROOT_REQUEST_TIME_INTERVAL", default)

    fun getHomePullAutoScrollToTop(default: Int): Int = getInt("HOME_PULL_AUTO_SCROLL_TO_TOP", default)

    fun getHomeRootTabCacheLimit(default: Int): Int = getInt("HOME_ROOT_TAB_CACHE_LIMIT", default)

    /** Whether title is one of the common recommend titles (the floor's title is then the home one). */
    fun containRecTitle(title: String?): Boolean = ProductSupportConfigUtil.containRecTitle(title)

    fun getHomeReTitle(title: String?): String = ProductSupportConfigUtil.getHomeReTitle(title.orEmpty())
}
