/*
 * Records Activity lifecycle callbacks and activity results as log lines. Each method passes the
 * class name and a callback label to LogTemp, whose callback forwards the formatted text to
 * AutoEventTracker.insertLog under the given biz, feature and class. Every method catches any
 * Throwable and writes it to Log.e instead of throwing. onResume differs from the others: it
 * defers its log until the thread's message queue goes idle, so that it can report how long that
 * took.
 */
package com.platform.usercenter.tracker.inject

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ActivityInjector {
    /**
     * Method names passed to LogTemp as the label of each entry.
     */
    private const val METHOD_ON_ACTIVITY_RESULT = "onActivityResult"
    private const val METHOD_ON_CREATE = "onCreate"
    private const val METHOD_ON_DESTROY = "onDestroy"
    private const val METHOD_ON_PAUSE = "onPause"
    private const val METHOD_ON_RESUME = "onResume"
    private const val METHOD_ON_START = "onStart"
    private const val METHOD_ON_STOP = "onStop"

    fun injectOnActivityResult(
        biz: String, feature: String, clazz: String,
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        try {
            // A null Intent gives null extras here.
            LogTemp.activityResultLog(
                clazz,
                METHOD_ON_ACTIVITY_RESULT,
                requestCode,
                resultCode,
                data?.extras
            ) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnActivityResult error! $e")
        }
    }

    /**
     * bundle defaults to null, so callers may leave it out.
     */
    fun injectOnCreate(biz: String, feature: String, clazz: String, bundle: Bundle? = null) {
        try {
            // A null bundle and an empty bundle both become null, so only a bundle with content is
            // logged as text.
            LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE, bundle?.takeIf { !it.isEmpty }?.toString()) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnCreate error! $e")
        }
    }

    fun injectOnDestroy(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnDestroy error! $e")
        }
    }

    fun injectOnPause(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_PAUSE) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnPause error! $e")
        }
    }

    fun injectOnResume(biz: String, feature: String, clazz: String) {
        try {
            val tm = System.currentTimeMillis()
            // Looper.myQueue() needs a Looper on the calling thread; without one it throws, the
            // catch below logs the error, and nothing is recorded.
            Looper.myQueue().addIdleHandler {
                // Elapsed milliseconds from the call to the first idle moment: called at 1000 and
                // idle at 1250 gives cost "250".
                val duration = System.currentTimeMillis() - tm
                LogTemp.lifecycleLog(
                    clazz,
                    METHOD_ON_RESUME,
                    cost = duration.toString()
                ) { content, isError ->
                    AutoEventTracker.getInstance()
                        .insertLog(biz, feature, clazz, content, isError)
                }
                // Returning false removes the idle handler after this run, so each onResume call
                // is logged once.
                false
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnResume error! $e")
        }
    }

    fun injectOnStart(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_START) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnStart error! $e")
        }
    }

    fun injectOnStop(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_STOP) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnStop error! $e")
        }
    }
}
