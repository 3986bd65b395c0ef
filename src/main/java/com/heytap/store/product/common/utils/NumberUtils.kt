package com.heytap.store.product.common.utils

/**
 * Strings such as "12" pass here and fail isDouble, so these two checks never overlap.
 */
fun isInteger(value: String): Boolean = try {
    value.toInt()
    true
} catch (e: NumberFormatException) {
    false
}

fun isDouble(value: String): Boolean = try {
    value.toDouble()
    // A parsable value must also contain a dot, so "12" counts as an integer only.
    value.contains(".")
} catch (e: NumberFormatException) {
    false
}

fun isNumber(value: String) = isInteger(value) || isDouble(value) || value.toBigIntegerOrNull() != null
