/*
 * Adapts Firebase Analytics to the IStatistics interface, reached as a lazily created single
 * instance through get(). init must run first: it fetches the FirebaseAnalytics instance and sets
 * sdkInit. Most other methods call checkSDKIsInitialized, which throws until then. Event data is
 * turned into a Bundle by StatisticsDataUtil before logging. The user ID is cached locally, so
 * getUserId needs no call to Firebase.
 */
package com.heytap.store.platform.trackoverseas

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.heytap.store.platform.track.EventData
import com.heytap.store.platform.track.IStatistics
import com.heytap.store.platform.track.OnCompleteListener
import com.heytap.store.platform.track.StatisticsConfig
import com.heytap.store.platform.track.StatisticsDataUtil

class FireBaseStatistics : IStatistics {
    /**
     * Assigned only in init, so reading it earlier throws an uninitialized-property error.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    var sdkInit : Boolean = false
    /**
     * Holds the last value passed to setUserId and starts empty.
     */
    private var cacheUserID : String = ""

    private fun checkSDKIsInitialized() {

        if(!sdkInit) {
            throw IllegalArgumentException("Place init FireBaseStatistics")
        }
    }
    override fun init(config: StatisticsConfig) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(config.context)
        sdkInit = true
        firebaseAnalytics.setAnalyticsCollectionEnabled(config.reportEnable)
    }

    override fun <T> report(event: String, data: EventData<T>) {
        checkSDKIsInitialized()
        firebaseAnalytics.logEvent(event, StatisticsDataUtil.handleStatisticsEventDataToBundle(data))
    }

    override fun flush() {
        Log.i(TAG, "flush: Firebase" )
    }

    override fun report(event: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun <T> setUserProperties(event: String, data: EventData<T>) {
        checkSDKIsInitialized()
        // A null dataString leaves the user property unchanged.
        data.dataString?.let { firebaseAnalytics.setUserProperty(event, it) }
    }

    override fun <T> setCommonProperties(event: String, data: EventData<T>) {
        checkSDKIsInitialized()
    }

    override fun reportEnable(enable: Boolean) {
        checkSDKIsInitialized()
        firebaseAnalytics.setAnalyticsCollectionEnabled(enable)
    }

    override fun setUserId(userId: String) {
        checkSDKIsInitialized()
        this.cacheUserID = userId
        firebaseAnalytics.setUserId(userId)
    }

    override fun getUserId(): String {
        checkSDKIsInitialized()
        return cacheUserID
    }

    override fun addOnCompleteListener(listener: OnCompleteListener) {
        checkSDKIsInitialized()

        // The app instance ID arrives asynchronously. At most one listener method runs per task,
        // tested in order: success, then complete, then canceled.
        firebaseAnalytics.appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                listener.isSuccessful(task.result)
            } else if (task.isComplete) {
                listener.isComplete()
            } else if(task.isCanceled) {
                listener.isCanceled()
            }
        }
    }

    companion object {
        /**
         * Synchronized so concurrent first calls create a single instance.
         */
        @Synchronized
        operator fun get() : FireBaseStatistics {

            if (mInstance == null) {
                mInstance = FireBaseStatistics()
            }
            return mInstance!!
        }

        var mInstance: FireBaseStatistics? = null
    }
}
