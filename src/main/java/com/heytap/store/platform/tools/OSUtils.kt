package com.heytap.store.platform.tools

import android.os.Build

/**
 * Facts about the device's ROM, from android.os.Build.
 */
object OSUtils {

    /** The ROM's family: the maker's name, lower case ("" when unknown). */
    @JvmStatic
    fun getRomType(): String = (Build.MANUFACTURER ?: "").lowercase()

    /** The ROM's displayed build id ("" when unknown). */
    @JvmStatic
    fun getRomVersion(): String = Build.DISPLAY ?: ""
}
