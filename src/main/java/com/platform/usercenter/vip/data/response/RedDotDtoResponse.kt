/*
 * Response holding an optional red-dot list; each entry has country, id, card resource, page
 * position and page code.
 */
package com.platform.usercenter.vip.data.response

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class RedDotDtoResponse {
    var redDotList: List<RedDotDto>? = null
    @Keep
    class RedDotDto {
        var country: String? = null
        var id: Int? = null
        var cardResource = 0
        var pagePosition: String? = null
        var pageCode: String? = null
    }
}
