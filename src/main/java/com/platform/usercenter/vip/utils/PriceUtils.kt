/*
 * Turns BigDecimal amounts into display strings with grouped integer digits, half-up rounding and
 * an optional currency symbol. The public overloads decide where the symbol goes and pass the work
 * to private formatters that share one DecimalFormat pattern. The precision-aware path works on a
 * clone, so its fraction settings stay out of the shared instance. A null amount, or any exception
 * while formatting, gives an empty string.
 */
package com.platform.usercenter.vip.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 价格格式化工具
 */
object PriceUtils {

    /**
     * The pattern has no fraction part, so formatted output has no decimals unless a clone changes
     * that. Separators follow the default locale.
     */
    private val PRICE_FORMATTER = DecimalFormat("###,###,###")

    /**
     * 格式化金额
     * @param discountPrice
     */
    private fun formatPrice(discountPrice: BigDecimal?): String {
        return discountPrice?.let {
            try {
                // Rounds to a whole number first, so 1234567.5 becomes 1234568 and prints as
                // "1,234,568".
                PRICE_FORMATTER.format(discountPrice.setScale(0, RoundingMode.HALF_UP))
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }

    /**
     * 格式化货币符号 + 金额
     * 当 currencySymbol 为空时仅返回 金额
     *
     * @param currencySymbol 币种符号
     * @param discountPrice 实际金额
     */
    fun formatCurrencySymbolAndPrice(currencySymbol: String?, discountPrice: BigDecimal?): String {
        // A null amount gives "" whatever the symbol is, and a blank symbol gives the bare number.
        return if (discountPrice == null || currencySymbol.isNullOrBlank()) {
            formatPrice(discountPrice)
        } else
            currencySymbol + formatPrice(discountPrice)
    }

    /**
     * 格式化金额,支持保留的小数位数
     *
     * @param discountPrice 实际金额
     * @param pointLength 保留的小数位数
     */
    private fun formatPrice(discountPrice: BigDecimal?, pointLength: Int?): String {
        return discountPrice?.let {
            try {

                // A null, zero or negative pointLength falls back to whole-number rounding, the
                // same as the single-argument formatter.
                val price = if (pointLength != null && pointLength > 0) {
                    discountPrice.setScale(pointLength, RoundingMode.HALF_UP)
                } else {
                    discountPrice.setScale(0, RoundingMode.HALF_UP)
                }
                // The clone keeps these fraction settings from changing the shared formatter.
                // minimumIntegerDigits of 1 makes 0.5 at one place print "0.5" rather than ".5".
                val formatter = (PRICE_FORMATTER.clone() as DecimalFormat).apply {
                    minimumIntegerDigits = 1
                    // Min and max are pinned to the scale, so 1234.5 with pointLength 2 prints
                    // "1,234.50" with the trailing zero kept.
                    minimumFractionDigits = price.scale()
                    maximumFractionDigits = price.scale()
                }
                formatter.format(price)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }

    /**
     * 格式化货币符号 + 金额
     * 当 currencySymbol 为空时仅返回 金额,
     * 当saveDecimalPointLength=2时，币种符号作为后缀
     * 当saveDecimalPointLength等于其他时，币种符号作为前缀
     *
     * @param currencySymbol          币种符号
     * @param discountPrice           实际金额
     * @param saveDecimalPointLength  后缀还是前缀
     * @param pointLength             小数点位数
     */
    fun formatCurrencySymbolAndPrice(
        currencySymbol: String?,
        discountPrice: BigDecimal?,
        saveDecimalPointLength: Int?,
        pointLength: Int?
    ): String {
        return if (discountPrice == null || currencySymbol.isNullOrBlank()) {
            formatPrice(discountPrice, pointLength)
        } else if (saveDecimalPointLength == 2)
            formatPrice(discountPrice, pointLength) + currencySymbol
        else
            currencySymbol + formatPrice(discountPrice, pointLength)
    }


}
