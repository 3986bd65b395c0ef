package com.heytap.store.sdk.core

/**
 * SDK 能力状态
 */
data class HeytapStoreSDKCapabilities(
    var ostoreEnabled: Boolean = false,
    var jfstoreEnabled: Boolean = false
) {
    /**
     * 设置ostore能力，返回自身以便链式调用
     */
    fun setOStoreEnabled(enabled: Boolean) = apply { ostoreEnabled = enabled }

    /**
     * 设置jfstore能力，返回自身以便链式调用
     */
    fun setJFStoreEnabled(enabled: Boolean) = apply { jfstoreEnabled = enabled }

    /**
     * 是否为全能力（完整版）
     */
    fun isFullVersion(): Boolean = ostoreEnabled && jfstoreEnabled
}
