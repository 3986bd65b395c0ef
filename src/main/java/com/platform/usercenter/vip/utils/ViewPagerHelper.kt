package com.platform.usercenter.vip.utils

/**
 * Endless pagers report positions up to Int.MAX_VALUE: this maps such a position back to an index
 * into the list of the given size.
 */
object ViewPagerHelper {
    @JvmStatic
    fun getRealPosition(position: Int, size: Int): Int {
        return if (size <= 0) 0 else position % size
    }
}
