/*
 * Implements IStatistics over Firebase Analytics as a single, lazily created instance. init must
 * run first: it gets the FirebaseAnalytics instance and sets sdkInit, and most other methods call
 * checkSDKIsInitialized before they touch firebaseAnalytics. EventData reports are turned into a
 * Bundle by StatisticsDataUtil and then logged through the Bundle overload.
 */
package com.platform.usercenter.datareport.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

private const val TAG = "FireBaseStatistics"
class FireBaseStatistics : IStatistics {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    var sdkInit: Boolean = false
    /**
     * Keeps the last id passed to setUserId so getUserId can return it; it stays empty until then.
     */
    private var cacheUserID = ""

    companion object {
        /**
         * The getter creates the instance on first read, and get() is synchronized, so concurrent
         * first calls create only one instance.
         */
        private var mInstance: FireBaseStatistics? = null
            get() {
                if (null == field) {
                    field = FireBaseStatistics()
                }
                return field
            }

        @Synchronized
        fun get(): FireBaseStatistics {
            return mInstance!!
        }
    }

    override fun setUserId(userId: String) {
        checkSDKIsInitialized()
        cacheUserID = userId
        firebaseAnalytics.setUserId(userId)
    }

    override fun <T> setCommonProperties(event: String, data: EventData<T>) {
        checkSDKIsInitialized()
    }


    override fun getUserId(): String {
        checkSDKIsInitialized()
        return cacheUserID
    }

    override fun reportEnable(enable: Boolean) {
        checkSDKIsInitialized()
        firebaseAnalytics.setAnalyticsCollectionEnabled(enable)
    }

    override fun init(config: StatisticsConfig) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(config.context)
        sdkInit = true;
        firebaseAnalytics.setAnalyticsCollectionEnabled(config.reportEnable)

    }

    override fun report(event: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun flush() {
        Log.i(TAG, "flush: Firebase")
    }

    override fun <T> report(event: String, data: EventData<T>) {
        checkSDKIsInitialized()
        report(event, StatisticsDataUtil.handleStatisticsEventDataToBundle(data))
    }


    override fun <T> setUserProperties(event: String, data: EventData<T>) {
        checkSDKIsInitialized()
        // Only dataString is used and data is ignored; a null dataString sets no property.
        data.dataString?.let { firebaseAnalytics.setUserProperty(event, it) }
    }

    override fun addOnCompleteListener(listener: OnCompleteListener) {
        checkSDKIsInitialized()
        // The app instance id arrives asynchronously. A successful result is cast to String for
        // isSuccessful, and a failed task counts as complete, so it reaches isComplete.
        firebaseAnalytics.appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                listener.isSuccessful(task.result as String)
            } else if (task.isComplete) {
                listener.isComplete()
            } else if (task.isCanceled) {
                listener.isCanceled()
            }
        }
    }

    private fun checkSDKIsInitialized() {
        if (!sdkInit) {
            throw IllegalArgumentException("Place init FireBaseStatistics")
        }
    }

}
