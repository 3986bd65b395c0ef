/*
 * A mutable holder for a white-list set and a region code, both null until assigned.
 */
package com.platform.usercenter.config

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class WhiteListResponse {
    /**
     * 白名单
     */
    var whiteList: Set<String>? = null

    /**
     * 国家码
     */
    var region: String? = null
}
