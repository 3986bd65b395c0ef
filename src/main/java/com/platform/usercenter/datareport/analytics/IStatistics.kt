/*
 * Declares one analytics channel: init takes a StatisticsConfig, events are reported as a Bundle
 * or as typed EventData, and the user id, user properties and common properties are set per
 * channel.
 */
package com.platform.usercenter.datareport.analytics

import android.os.Bundle

/**
 * One analytics channel; FireBaseStatistics is the one AnalyticsHelper reports through.
 */
interface IStatistics {
    fun init(config: StatisticsConfig)
    fun setUserId(userId: String)
    fun getUserId(): String
    fun <T> setCommonProperties(event: String, data: EventData<T>)
    fun reportEnable(enable: Boolean)
    fun report(event: String, bundle: Bundle)
    fun <T> report(event: String, data: EventData<T>)
    fun <T> setUserProperties(event: String, data: EventData<T>)
    fun addOnCompleteListener(listener: OnCompleteListener)
    fun flush()
}
