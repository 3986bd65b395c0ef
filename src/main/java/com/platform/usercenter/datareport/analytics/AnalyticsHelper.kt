/*
 * Sends the app's analytics calls to the FireBaseStatistics singleton. init configures it with
 * reporting on, and initFirebase starts the Firebase app and sets its collection switches. The
 * event and user-property methods wrap their arguments in EventData or a Bundle before reporting.
 * init must run before onEvent with a map, logFirebaseEventFromJson or setUserProperty, because
 * FireBaseStatistics throws until it has been initialized.
 */
package com.platform.usercenter.datareport.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil

object AnalyticsHelper {

    const val COUNTRY_CODE = "country_code"

    /**
     * Builds a config with reporting enabled and passes it to the singleton, which sets sdkInit
     * and the analytics collection switch from it.
     */
    fun init(context: Context){
        val statisticsConfig = StatisticsConfig.Builder()
            .context(context)
            .reportEnable(true)// 上传开关控制
            .binder()
        FireBaseStatistics.get().init(statisticsConfig)
    }

    private fun setFirebaseDisabled(application: Application,enable:Boolean){
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
        // Crashlytics and Performance collection follow enable only when
        // McBaseApp.isUcSdkVersion() is false; otherwise they are left untouched.
        if (!McBaseApp.isUcSdkVersion()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enable)
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = enable
        }
    }

    fun initFirebase(application: Application, enable: Boolean){
        // FirebaseApp has to be initialized before the getInstance calls in setFirebaseDisabled.
        FirebaseApp.initializeApp(application)
        setFirebaseDisabled(application, enable)
    }

    /**
     * A null map still reports the event, with an empty EventData; a non-null map is carried in
     * EventData.data.
     */
    fun onEvent(eventId: String, map: Map<String, Any?>? = null) {
        McLogUtil.d("AnalyticsHelper event : $eventId param: $map")
        val data: EventData<Map<String, Any?>?>?
        data = if (map != null) {
            EventData()
        } else {
            null
        }
        if (data != null) {
            data.data = map
        }
        if (data != null) {
            FireBaseStatistics.get().report(eventId, data)
        } else {
            FireBaseStatistics.get().report(eventId, EventData<Any>())
        }
    }

    fun setUserProperty(key: String, value: String) {
        val eventData = EventData<Any>()
        eventData.dataString = value
        FireBaseStatistics.get().setUserProperties(key, eventData)
    }

    /**
     * AnalyticsUtil.bundleFromJson turns empty or malformed JSON into an empty Bundle, so the
     * event is still reported, with no parameters.
     */
    fun logFirebaseEventFromJson(event: String, jsonParams: String) {
        val bundle = AnalyticsUtil.bundleFromJson(jsonParams)
        val data = EventData<Bundle>()
        data.data = bundle
        FireBaseStatistics.get().report(event, data)
    }

    fun onEvent(event: String, bundle: Bundle) {
        FireBaseStatistics.get().report(event, bundle)
    }

}
