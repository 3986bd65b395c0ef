package com.platform.usercenter.liveeventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An in-process event bus over LiveData, one channel per key. Observers get the events posted
 * after they register, not the last one posted before (events, not state).
 * get(key) gives the untyped channel; get(key, type) and get<T>(key) the same channel, typed.
 */
object LiveEventBus {

    private val channels = HashMap<String, Channel<Any?>>()

    @JvmStatic
    @Synchronized
    fun get(key: String): Channel<Any?> = channels.getOrPut(key) { Channel() }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, type: Class<T>?): Channel<T> = get(key) as Channel<T>

    @JvmName("getTyped")
    inline fun <reified T> get(key: String): Channel<T> = get(key, T::class.java)

    /**
     * One key's events.
     */
    class Channel<T> internal constructor() {

        private val liveData = MutableLiveData<T>()
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()
        private var version = 0

        /**
         * Delivers the event to the current observers; from a worker thread, on the main thread.
         */
        fun post(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++
                liveData.value = value
            } else {
                Handler(Looper.getMainLooper()).post { post(value) }
            }
        }

        fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            val wrapper = wrap(observer)
            liveData.observe(owner, wrapper)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && wrappers[observer] === wrapper) {
                    wrappers.remove(observer)
                }
            })
        }

        fun observeForever(observer: Observer<in T>) {
            liveData.observeForever(wrap(observer))
        }

        fun removeObserver(observer: Observer<in T>) {
            wrappers.remove(observer)?.let { liveData.removeObserver(it) }
        }

        private fun wrap(observer: Observer<in T>): Observer<T> {
            var seen = version
            val wrapper = Observer<T> { value ->
                if (version > seen) {
                    seen = version
                    observer.onChanged(value)
                }
            }
            wrappers[observer] = wrapper
            return wrapper
        }
    }
}
