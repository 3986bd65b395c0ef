/*
 * Forwards lifecycle callback events to the tracker log. Each inject method passes the class name
 * and one fixed callback name to LogTemp.lifecycleLog, whose callback hands the rendered content
 * and dump flag to AutoEventTracker.insertLog, tagged with the caller's biz and feature. All five
 * methods have the same shape and keep no state between calls.
 */
package com.platform.usercenter.tracker.inject

import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ServiceInjector {
    /**
     * These strings are the method names passed to lifecycleLog, so each entry point records which
     * callback fired.
     */
    private const val METHOD_ON_BIND = "onBind"
    private const val METHOD_ON_CREATE = "onCreate"
    private const val METHOD_ON_DESTROY = "onDestroy"
    private const val METHOD_ON_START_COMMAND = "onStartCommand"
    private const val METHOD_ON_UNBIND = "onUnbind"

    fun injectOnBind(biz: String, feature: String, clazz: String) {
        try {
            // LogTemp decides the content and whether to dump it; this lambda only forwards both
            // and adds the biz, feature and class tags.
            LogTemp.lifecycleLog(clazz, METHOD_ON_BIND) { content, needDump ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, needDump)
            }
        } catch (e: Throwable) {
            // Any Throwable, Errors included, is caught and only written to Logcat, so a tracking
            // failure never escapes into the calling method.
            Log.e("Injector", "injectOnBind error! $e")
        }
    }

    fun injectOnCreate(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE) { content, needDump ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, needDump)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnCreate error! $e")
        }
    }

    fun injectOnDestroy(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY) { content, needDump ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, needDump)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnDestroy error! $e")
        }
    }

    fun injectOnStartCommand(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_START_COMMAND) { content, needDump ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, needDump)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnStartCommand error! $e")
        }
    }

    fun injectOnUnbind(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_UNBIND) { content, needDump ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, needDump)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnUnbind error! $e")
        }
    }

}
