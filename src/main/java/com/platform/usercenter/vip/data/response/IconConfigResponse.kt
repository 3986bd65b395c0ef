/*
 * Response model holding one required icon id string.
 */
package com.platform.usercenter.vip.data.response

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
data class IconConfigResponse(
    var iconId: String
)
