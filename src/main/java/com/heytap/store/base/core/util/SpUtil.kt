package com.heytap.store.base.core.util

import com.heytap.store.platform.tools.SPUtils

/** The older name of the store preferences (SPUtils); reads and writes the same file. */
object SpUtil {

    @JvmStatic
    fun getStringAsync(key: String, defValue: String, subscriber: SpResultSubscriber<String>) =
        SPUtils.getStringAsync(key, defValue, subscriber)

    @JvmStatic
    fun putStringOnBackground(key: String, value: String?) = SPUtils.putStringOnBackground(key, value)

    @JvmStatic
    fun putBooleanOnBackground(key: String, value: Boolean) = SPUtils.putBooleanOnBackground(key, value)

    abstract class SpResultSubscriber<T : Any> : SPUtils.SpResultSubscriber<T>()
}
