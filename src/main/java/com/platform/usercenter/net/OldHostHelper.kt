/*
 * Checks whether a request path is on a fixed list and returns the old base URL from HostManager.
 */
package com.platform.usercenter.net

import com.platform.usercenter.support.network.HostManager

object OldHostHelper {
    /**
     * Matching is exact string equality, so a path with a query string or another prefix does not
     * match.
     */
    private val HOST_LIST = arrayListOf(
        // message
        "/api/message-center/message/user/latest-message",
        "/report/stat/start-scene"
    )

    /**
     * 判断是否是老域名
     */
    @JvmStatic
    fun isOldHostPath(path: String) =
        HOST_LIST.contains(path)

    /**
     * 老域名
     */
    @kotlin.jvm.JvmStatic
    fun getOldHost(): String =
        HostManager.getOldBaseUrl()
}
