/*
 * Declares the environment switches the app reads, each with a default body, so an implementation
 * overrides only the flags it needs. With no overrides every switch is off, providers and
 * interceptors are null, and getEnv reports 0.
 */
package com.platform.usercenter.mcbasic.provider

import com.platform.usercenter.mcnetwork.provider.INetConfigProvider
import okhttp3.Interceptor

/**
 * 获取当前环境的抽象接口
 */
interface IEnvService {
    /**
     * Derived from isDebug alone, so an implementation that overrides isDebug to true gets 1
     * without overriding getEnv.
     */
    fun getEnv(): Int {
        return if (isDebug) 1 else 0
    }

    //是否是Debug包
    val isDebug: Boolean
        get() = false

    /**
     * Separate from isDebug: getEnv reads only isDebug, so overriding isDebugApk alone leaves
     * getEnv at 0.
     */
    val isDebugApk: Boolean
        get() = false

    val isWebViewAllowedInspect: Boolean
        get() = false

    /**
     * js接口白名单，是否忽略
     */
    val isIgnoreJsWhiteList: Boolean
        get() = false

    val settingRegion: String
        get() = ""

    /**
     * 是否强制关闭Http数据加解密
     */
    val isCloseHttpEncrypt: Boolean
        get() = false

    /**
     * 是否强制关闭Js数据加解密
     */
    val isCloseJsEncrypt: Boolean
        get() = false

    /**
     * https -> 强制变为http
     */
    val isUseHttpDisableHttps: Boolean
        get() = false

    val debugNetConfig: INetConfigProvider?
        get() = null

    val openConsoleJsCodeString: String?
        get() = null

    /**
     * 是否显示控制台
     */
    val isOpenConsole: Boolean
        get() = false

    /**
     * 动态icon，是否关闭周期性网络数据限制
     */
    val isDisableIconPeriodNetworkLimit: Boolean
        get() = false

    /**
     * 动态icon，是否开启重复测试时间
     */
    val isEnableDynamicIconTestRepeatTime: Boolean
        get() = false

    /**
     * 动态icon，重复间隔分钟数
     */
    val dynamicIconRepeatIntervalMinutes: Long
        get() = 0

    /**
     * okHttp, debug拦截器
     */
    val okHttpLoggerInterceptor: Interceptor?
        get() = null
}
