package com.heytap.store.sdk

/**
 * 异步加载 某些不能主动调起的无返回结果的SDK 初始化的回调回调处理
 */
interface SDKInitListener {
    /**
     * Receives a short event name telling which asynchronous initialisation finished.
     */
    fun initSuccessCallBack(event: String)
}
