/*
 * Reads one bit of the app's applicationInfo flags once, lazily, and any exception yields false.
 */
package com.platform.usercenter.mctools

object McEnvUtils {
    @JvmStatic
    val isDebugApk: Boolean by lazy {
        try {
            (McBaseApp.context.applicationInfo.flags and 2) != 0
        } catch (e: Exception) {
            false
        }
    }
}
