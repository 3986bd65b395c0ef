/*
 * Holds a region list and a switch flag, with equality defined over the array contents.
 */
package com.platform.usercenter.config

data class UnOppoRegionConfig(
    val regionList: Array<String> = arrayOf(),
    val `switch`: Boolean = false,
) {
    /**
     * Data-class equals would compare arrays by reference, so contentEquals lets equal regions
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnOppoRegionConfig

        if (!regionList.contentEquals(other.regionList)) return false
        if (`switch` != other.`switch`) return false

        return true
    }

    override fun hashCode(): Int {
        var result = regionList.contentHashCode()
        result = 31 * result + `switch`.hashCode()
        return result
    }
}
