package com.oplus.usagecalculate.utils

import com.oplus.os.OplusBuild

/**
 * Stands in for the ROM check of the device maker's usage-statistics SDK (not served by any
 * registry): the newer ROM is the one whose ROM SDK reports a version (stubs/oplus-rom reads 0 on
 * other ROMs, so the older provider authority is used).
 */
object RomTypeChecker {

    @JvmStatic
    fun isOplus(): Boolean = OplusBuild.Version.SDK_VERSION > 0
}
