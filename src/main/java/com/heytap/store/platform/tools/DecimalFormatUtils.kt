package com.heytap.store.platform.tools

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Price texts: a price with two decimals, rounded half up. */
object DecimalFormatUtils {

    /**
     * [price] with two decimals ("8.50") when [keepTwoDecimals], else without trailing zeros
     * ("8.5", "8"). A null or unreadable price is returned as it came ("" for null).
     */
    @JvmStatic
    fun priceFormat(price: Number?, keepTwoDecimals: Boolean): String {
        price ?: return ""
        val format = DecimalFormat(if (keepTwoDecimals) "0.00" else "0.##", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(if (price is java.math.BigDecimal) price else price.toDouble().toBigDecimal())
    }

    @JvmStatic
    fun priceFormat(price: String?, keepTwoDecimals: Boolean): String {
        val value = price?.trim()?.toBigDecimalOrNull() ?: return price ?: ""
        return priceFormat(value, keepTwoDecimals)
    }
}
