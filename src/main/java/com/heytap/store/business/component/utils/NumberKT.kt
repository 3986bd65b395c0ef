package com.heytap.store.business.component.utils

import java.text.DecimalFormat

/**
formatBigNumber 把大数字转换成 达人换算
100000000 ->  1亿
11111111 ->  1111.1万
10000 ->  1万
 */
fun Long.formatBigNumber(): String {
    var result = ""
    // Negative counts are shown as 0.
    val number = if (this < 0) 0L else this
    if (number >= 100000000) {
        // One decimal place is kept, so 11111111 becomes 1111.1万 and 100000000 becomes 1亿.
        result = DecimalFormat("#.#亿").format(number / 100000000.0)
        result = result.replace(".0", "")
    } else if (number >= 10000) {
        result = DecimalFormat("#.#万").format(number / 10000.0)
        result = result.replace(".0", "")
    } else {
        result = number.toString()
    }
    return result
}

/** The same conversion, called as a plain function with the number. */
@JvmName("formatBigNumberOf")
fun formatBigNumber(number: Long): String = number.formatBigNumber()
