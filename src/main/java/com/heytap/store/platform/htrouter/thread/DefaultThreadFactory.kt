/*
 * Builds the threads for the router's task pool, naming each from a pool number shared by every
 * factory plus this factory's own thread counter. Each thread joins the security manager's thread
 * group, or else the creating thread's group. It is made non-daemon at normal priority, and its
 * uncaught exceptions are only logged.
 */
package com.heytap.store.platform.htrouter.thread

import com.heytap.store.platform.htrouter.base.InternalGlobalLogger

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class DefaultThreadFactory : ThreadFactory {

    private var group: ThreadGroup
    /**
     * Starts at 1 for each factory and is atomic because the pool may call newThread from several
     * threads at once.
     */
    private val threadNumber = AtomicInteger(1)
    private var namePrefix: String

    init {
        val s = System.getSecurityManager()
        group = s?.threadGroup ?: Thread.currentThread().threadGroup
        namePrefix = "HTRouter task pool No.${POOL_NUMBER.getAndIncrement()}, thread No."
    }

    override fun newThread(runnable: Runnable): Thread? {
        // For example, the third thread of the second factory is named "HTRouter task pool No.2,
        // thread No.3".
        val tName = namePrefix + threadNumber.getAndIncrement()
        InternalGlobalLogger.INSTANCE.info("HTRouter::", "Thread production, name is [$tName]")
        val thread = Thread(group, runnable, tName, 0)
        // A new thread takes its daemon flag and priority from the thread that creates it, so both
        // are reset here.
        if (thread.isDaemon) {
            thread.isDaemon = false
        }

        // Set thread priority, default NORM
        if (thread.priority != Thread.NORM_PRIORITY) {
            thread.priority = Thread.NORM_PRIORITY
        }

        // The thread still ends after the exception; this handler only logs it.
        thread.uncaughtExceptionHandler =
            Thread.UncaughtExceptionHandler { t, e ->
                InternalGlobalLogger.INSTANCE.info(
                    "HTRouter::",
                    "Running task appeared exception! thread [${t?.name}], because [${e?.message}]"
                )
            }
        return thread
    }

    companion object {
        /**
         * Shared by all factories, so each instance gets the next pool number once, when it is
         * built.
         */
        private val POOL_NUMBER = AtomicInteger(1)
    }
}
