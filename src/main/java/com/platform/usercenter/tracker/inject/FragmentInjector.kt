/*
 * Sends one tracking log for each Fragment lifecycle callback, and times how long a fragment takes
 * to build its view. Each inject method passes the fragment class name and a callback name to
 * LogTemp.lifecycleLog, whose callback hands the formatted log and its immediate flag to
 * AutoEventTracker.insertLog under the given biz and feature. Any Throwable is caught and written
 * to Logcat, so a tracking failure never reaches the fragment. startMap links three calls:
 * onCreateView stores a start time, onViewCreated reads it to add a cost, and onDestroyView drops
 * it.
 */
package com.platform.usercenter.tracker.inject

import android.os.Bundle
import android.util.Log

import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object FragmentInjector {
    private const val TAG = "Injector"
    private const val METHOD_ON_CREATE = "onCreate"
    private const val METHOD_ON_START = "onStart"
    private const val METHOD_ON_PAUSE = "onPause"
    private const val METHOD_ON_STOP = "onStop"
    private const val METHOD_ON_DESTROY = "onDestroy"
    private const val METHOD_ON_DESTROY_VIEW = "onDestroyView"
    private const val METHOD_ON_RESUME = "onResume"
    private const val METHOD_ON_ATTACH = "onAttach"
    private const val METHOD_ON_CREATE_VIEW = "onCreateView"
    private const val METHOD_ON_VIEW_CREATED = "onViewCreated"

    // onCreateView timestamps per fragment class, used to measure view creation cost
    private val startMap = hashMapOf<String, Long>()

    fun injectOnAttach(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_ATTACH) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnAttach error! $e")
        }
    }

    fun injectOnCreate(biz: String, feature: String, clazz: String, savedInstanceState: Bundle? = null) {
        try {
            // The bundle's text is passed as extra detail; with no saved state, for example on
            // first creation, that argument is null.
            LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE, savedInstanceState?.toString()) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnCreate error! $e")
        }
    }

    fun injectOnCreateView(biz: String, feature: String, clazz: String) {
        try {
            // Recorded before logging, so the start time exists even if lifecycleLog throws;
            // onViewCreated subtracts it from its own clock reading.
            startMap[clazz] = System.currentTimeMillis()
            LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE_VIEW) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnCreateView error! $e")
        }
    }

    fun injectOnDestroy(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnDestroy error! $e")
        }
    }

    fun injectOnDestroyView(biz: String, feature: String, clazz: String) {
        try {
            // Removing the entry means an onViewCreated without a new onCreateView logs no cost,
            // rather than a duration since a view that was torn down.
            startMap.remove(clazz)
            LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY_VIEW) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnDestroyView error! $e")
        }
    }

    fun injectOnPause(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_PAUSE) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnPause error! $e")
        }
    }

    fun injectOnResume(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_RESUME) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnResume error! $e")
        }
    }

    fun injectOnStart(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_START) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnStart error! $e")
        }
    }

    fun injectOnStop(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_STOP) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnStop error! $e")
        }
    }


    fun injectOnViewCreated(biz: String, feature: String, clazz: String) {
        try {
            // Stays null when no onCreateView start time is held for this class, and lifecycleLog
            // then receives no cost.
            var costTime: String? = null
            if (startMap.containsKey(clazz)) {
                // The key was checked just above, so the lookup returns a value; for a start of
                // 1000 ms and a current time of 1035 ms the cost is "35". The entry is kept, so
                // the next cost is also measured from this start unless onCreateView runs again.
                costTime = (System.currentTimeMillis() - startMap[clazz]!!).toString()
            }
            LogTemp.lifecycleLog(clazz, METHOD_ON_VIEW_CREATED, cost = costTime) { log, immediate ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, log, immediate)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnViewCreated error! $e")
        }
    }
}
