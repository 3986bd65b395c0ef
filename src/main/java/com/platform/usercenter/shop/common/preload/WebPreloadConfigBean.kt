/*
 * Holds the web preload settings, with every value kept as a nullable string.
 */
package com.platform.usercenter.shop.common.preload

import androidx.annotation.Keep

@Keep
data class WebPreloadConfigBean(
        var groupList: String?,
        var group: String?,
        val isPreCreatedWebView: String?,
        var preloadWebTabNumber: String?,
        val isReportShowTime: String?,
        val preloadDelayTime: String?,
        val intervalTime: String?,
        var enableList: String?
)
