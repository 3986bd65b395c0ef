package com.heytap.store.sdk.core

import android.content.Context

/**
 * <p>
 * 运营SDK的初始化能力
 * </p>
 */
interface HeytapStoreSDKInitializer {

    /**
     * 初始化
     * @param context 上下文
     * @param config sdk配置
     */
    fun init(context: Context, config: HeytapStoreSDKConfig)

    /**
     * 隐私授权权限后的处理
     */
    fun initAfterCta()

    /**
     * sdk类型
     */
    fun getSDKType(): String

    /**
     * sdk能力类型
     */
    fun getCapabilities(): HeytapStoreSDKCapabilities

    /**
     * sdk功能是否可用
     */
    fun isAvailable(): Boolean

    /**
     * 获取不同类型sdk的router路由表集合
     */
    fun getRouterPathLists(): List<String>?
}
