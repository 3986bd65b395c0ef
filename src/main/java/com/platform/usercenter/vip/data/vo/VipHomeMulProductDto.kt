/*
 * HomeDto subtype for a home section with a title and groups, each group holding its own title,
 * subtitle and product list.
 */
package com.platform.usercenter.vip.data.vo

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class VipHomeMulProductDto : VipHomeDto.HomeDto() {
    var title: String? = null
    var contents: List<MulProduct>? = null

    class MulProduct {
        var title: String? = null
        var subTitle: String? = null
        var contents: List<ProductVo>? = null
    }
}
