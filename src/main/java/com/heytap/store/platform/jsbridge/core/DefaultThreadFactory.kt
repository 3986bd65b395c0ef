/*
 * Makes the threads for the bridge pool. Each thread is non-daemon, has normal priority and gets a
 * numbered name. An uncaught exception on one of these threads is logged instead of being raised
 * further.
 */
package com.heytap.store.platform.jsbridge.core

import android.util.Log
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DefaultThreadFactory : ThreadFactory {

    /**
     * Counts threads within one factory. A shared static counter numbers the factories.
     */
    private val threadNumber = AtomicInteger(1)
    private val group: ThreadGroup
    private val namePrefix: String

    init {
        val s = System.getSecurityManager()
        group = s?.threadGroup ?: Thread.currentThread().threadGroup
        // The first factory produces names such as "JsBridge task pool No.1, thread No.1".
        namePrefix = "JsBridge task pool No." + POOL_NUMBER.andIncrement + ", thread No."
    }

    override fun newThread(r: Runnable): Thread {
        val name = namePrefix + threadNumber.andIncrement
        Log.i("JsBridge::", "Thread production, name is [$name]")

        // A stack size of 0 leaves the stack size to the platform default.
        val thread = Thread(group, r, name, 0)

        if (thread.isDaemon)
            thread.isDaemon = false

        if (thread.priority != Thread.NORM_PRIORITY)
            thread.priority = Thread.NORM_PRIORITY

        // This handler only writes an info log. The thread still ends after the exception.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e -> Log.i("JsBridge::", "Running task appeared exception! thread [" + t.name + "], because [" + e.message + "]") }

        return thread
    }

    companion object {

        private val POOL_NUMBER = AtomicInteger(1)
    }
}
