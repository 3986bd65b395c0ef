/*
 * Parses a seven-character "#RRGGBB" string into red, green and blue values, or returns null for
 * any other length.
 */
package com.heytap.store.product_support.util

fun hexToRgb(hexValue: String): IntArray? {
    if (hexValue.isNotEmpty() && hexValue.length == 7) {
        val hex = hexValue.removePrefix("#")
        // For example, "#FF8000" gives [255, 128, 0]; a character that is not hex makes toInt
        // throw.
        val red = hex.substring(0, 2).toInt(16)
        val green = hex.substring(2, 4).toInt(16)
        val blue = hex.substring(4, 6).toInt(16)
        return intArrayOf(red, green, blue)
    }
    return null
}
