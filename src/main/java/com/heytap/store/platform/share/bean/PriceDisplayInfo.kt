package com.heytap.store.platform.share.bean

import androidx.annotation.Keep

/**
 * 价格展示数据模型
 *
 * 支持三种展示模式：
 * 1. 仅显示积分 (integral only)
 * 2. 仅显示价格 (price only)
 * 3. 积分 + 价格组合 (integral + price)
 *
 * @property integral 积分数值 (为 null 或空时表示不显示积分区域)
 * @property price 售价数值 (为 null 或空时表示不显示售价区域)
 * @property integralUnit 积分单位 (默认 "积分")
 * @property priceUnit 价格单位 (默认 "元")
 * @property priceSymbol 售价符号 (默认 "¥")
 * @property subSymbol 展示价格符号 (默认 "¥")
 * @property sub 展示价格数值
 *
 * 展示规则：
 * | integral | price | 展示内容 |
 * |----------|-------|----------|
 * | 空       | 空    | 不展示   |
 * | 有值     | 空    | 只展示积分 |
 * | 空       | 有值  | 只展示价格 |
 * | 有值     | 有值  | 展示积分 + 价格 |
 */
@Keep
data class PriceDisplayInfo(
    val integral: String? = null,
    val integralUnit: String? = "积分",
    val price: String? = null,
    val priceUnit: String? = "元",
    val priceSymbol: String? = "¥",
    val subSymbol: String? = "¥",
    val sub: String? = null
) {
    /**
     * 判断是否无需展示任何价格信息
     * 当积分和价格都为空时返回 true
     */
    fun isEmpty(): Boolean = integral.isNullOrEmpty() && price.isNullOrEmpty()

    /**
     * 判断是否仅展示积分
     * 积分有值且价格为空
     */
    fun isPointsOnly(): Boolean = !integral.isNullOrEmpty() && price.isNullOrEmpty()

    /**
     * 判断是否仅展示价格
     * 积分为空且价格有值
     */
    fun isPriceOnly(): Boolean = integral.isNullOrEmpty() && !price.isNullOrEmpty()

    /**
     * 判断是否同时展示积分和价格
     * 积分和价格都有值
     */
    fun isPointsWithPrice(): Boolean = !integral.isNullOrEmpty() && !price.isNullOrEmpty()

    companion object {
        /**
         * 从优惠价创建展示数据
         *
         * @param discountPrice 优惠后价格字符串 (discountPrice)
         * @return PriceDisplayInfo 仅包含售价数据
         */
        fun fromDiscountPrice(discountPrice: String?): PriceDisplayInfo {
            // integral stays null, so a non-empty discountPrice gives isPriceOnly() and a null or
            // "" one gives isEmpty(); sub stays null.
            return PriceDisplayInfo(
                price = discountPrice,
                priceSymbol = "¥"
            )
        }

        /**
         * 从积分价格接口数据创建展示数据
         *
         * @param integral 积分数值
         * @param integralUnit 积分单位
         * @param price 售价数值
         * @param priceUnit 售价单位
         * @param subSymbol 展示价符号
         * @param sub 展示价格
         * @return PriceDisplayInfo 包含积分和/或价格数据
         */
        fun fromIntegralPrice(
            integral: String?,
            integralUnit: String?,
            price: String?,
            priceUnit: String?,
            subSymbol: String?,
            sub: String?
        ): PriceDisplayInfo {
            // An explicit null argument would override the constructor defaults, so each unit and
            // symbol falls back here. For example, ("100", null, "9.9", null, null, null) gives
            // "积分", "元", "¥" and isPointsWithPrice() true. priceSymbol is never passed and keeps
            // "¥".
            return PriceDisplayInfo(
                integral = integral,
                integralUnit = integralUnit ?: "积分",
                price = price,
                priceUnit = priceUnit ?: "元",
                subSymbol = subSymbol ?: "¥",
                sub = sub
            )
        }
    }
}
