/*
 * Logs each broadcast a receiver gets: the class name, the fixed label "onReceive" and the Intent
 * go to LogTemp, whose callback hands the text to AutoEventTracker.insertLog. Any Throwable is
 * caught and sent to Log.e.
 */
package com.platform.usercenter.tracker.inject

import android.content.Intent
import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object BroadcastInjector {

    fun injectOnReceive(biz: String, feature: String, clazz: String, intent: Intent) {
        try {
            LogTemp.broadcastLog(clazz, "onReceive", intent) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnReceive error! $e")
        }
    }
}
