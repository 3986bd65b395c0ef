package com.heytap.store.homemodule.utils

/** How many times each home card video has played; a pull to refresh starts the count again. */
object VideoPlayTimesUtil {

    private val playTimes = HashMap<String, Int>()

    @JvmStatic
    fun clear() {
        playTimes.clear()
    }
}
