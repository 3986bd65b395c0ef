/*
 * Holds the shared log tag and the SharedPreferences file and key names that PackageUtils uses to
 * store the last seen app version.
 */
package com.heytap.store.platform.jsbridge.utils

object Consts {
    private const val SDK_NAME: String = "JsBridge"
    /**
     * The value is "JsBridge::", the same tag string the pool and thread factory pass to Log.
     */
    const val TAG: String = "$SDK_NAME::"

    //SP中使用的常量：
    /**
     * 保存上次的版本信息
     */
    const val JS_BRIDGE_SP_CACHE_KEY = "SP_JS_BRIDGE_CACHE"

    const val JS_BRIDGE_SP_KEY_MAP = "JS_BRIDGE_KEY_MAP"

    /**
     * 上次的版本名
     */
    const val LAST_VERSION_NAME = "LAST_VERSION_NAME"

    /**
     * 上次的版本号
     */
    const val LAST_VERSION_CODE = "LAST_VERSION_CODE"
}
