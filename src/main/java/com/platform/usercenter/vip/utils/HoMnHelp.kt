package com.platform.usercenter.vip.utils

import com.platform.usercenter.mctools.log.McLogUtil

/**
 * Whether the device runs the HarmonyOS system. The answer is read once through reflection (slow),
 * so the start-up runs it on a worker thread and later callers get the cached value.
 */
object HoMnHelp {
    private const val TAG = "HoMnHelp"

    @Volatile
    private var existHoMnSys: Boolean? = null

    @JvmStatic
    fun exitHoMnSys(): Boolean {
        existHoMnSys?.let { return it }
        val result = try {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            McLogUtil.i(TAG, "not a HarmonyOS device: $e")
            false
        }
        existHoMnSys = result
        return result
    }
}
