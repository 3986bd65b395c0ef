/*
 * Holds one product's display data: text, image, jump link, prices and labels, with every field
 * nullable and null until set.
 */
package com.platform.usercenter.vip.data.vo

import com.platform.usercenter.mcbasic.annotation.Keep

import java.math.BigDecimal

@Keep
class ProductVo {
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    /**
     * Plain strings, unlike goodsLabels, which pair each label with its description.
     */
    var labels: List<String>? = null
    var imageUrl: String? = null
    var linkInfo // 商品跳转链接
            : String? = null
    var symbolInFront // 货币符号是否在前
            : Int? = null
    var currencySymbol // 货币符号
            : String? = null
    /**
     * BigDecimal keeps the exact decimal price; decimalPrecision and the currency fields describe
     * how to show it.
     */
    var nowPrice: BigDecimal? = null
    var originPrice: BigDecimal? = null
    var spuCode // 商品编码
            : String? = null
    var discount // 商品折扣
            : String? = null
    var discountRate // 商品折扣比例
            : Long? = null
    var decimalPrecision // 小数位数
            : Int? = null
    var goodsLabels // 商品标签（label / desc）
            : List<Label>? = null

}
