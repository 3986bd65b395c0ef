/*
 * Gives each of the six lifecycle events, from create to destroy, a default handler that only
 * writes an info log. Any class that implements it and is added as an observer to a lifecycle then
 * logs every transition in order without code of its own.
 */
package com.heytap.store.base.core.activitylifecycle.observer

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 *@description: LifecycleObserver基类
 */
interface BaseLifecycleObserver : LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate() {
        // javaClass resolves to the implementing class, so the log tag names the concrete observer
        // rather than this interface.
        Log.i(javaClass.simpleName, "onLifecycleCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        Log.i(javaClass.simpleName, "onLifecycleStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        Log.i(javaClass.simpleName, "onLifecycleResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        Log.i(javaClass.simpleName, "onLifecyclePause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        Log.i(javaClass.simpleName, "onLifecycleStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        Log.i(javaClass.simpleName, "onLifecycleDestroy")
    }

}
