/*
 * HomeDto subtype for a home section showing one flat product list with title, text color,
 * background images, button text and link.
 */
package com.platform.usercenter.vip.data.vo

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class VipHomeRecProductDto : VipHomeDto.HomeDto() {
    var title: String? = null
    var textColor: String? = null
    var btnText: String? = null
    var bgImageUrl: String? = null
    var tableBgImageUrl: String? = null
    var pos = 0
    var linkInfo: String? = null
    var contents: List<ProductVo>? = null
}
