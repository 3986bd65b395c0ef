/*
 * Formats numbers for display with an upper cap: a value above the cap becomes the cap followed by
 * "+", and smaller values are printed in full.
 */
package com.platform.usercenter.store.me.utils

object MathUtils {


    /**
     * 大于99999999显示"99999999+"；能被1整除按整数展示，否则保留2位小数展示
     */
    fun isMax8Digit2Decimal(number: Double): String {
        // Examples: 100000000.0 gives "99999999+", 12.0 gives "12", 3.5 gives "3.50"; exactly
        // 99999999.0 is not above the cap and prints as "99999999".
        return when {
            number > 99999999 -> {
                "99999999+"
            }
            number % 1 == 0.0 -> {
                String.format("%.0f", number)
            }
            else -> {
                String.format(
                    "%.2f",
                    number
                )
            }
        }
    }

    /**
     * 10000 gives "9999+" and 9999 gives "9999"; negative values are never capped.
     */
    fun showMax4Digit(txt: Long): String {
        return if (txt > 9999) {
            "9999+"
        } else {
            "$txt"
        }
    }
    fun showMax8Digit(txt: Long): String {
        return if (txt > 99999999) {
            "99999999+"
        } else {
            "$txt"
        }
    }
}
