/*
 * Runs bridge work on a single shared thread pool that is created lazily on first use of INSTANCE.
 * The pool has a fixed size of one thread more than the CPU count and a queue of 64 tasks. Its
 * threads come from DefaultThreadFactory. A task that does not fit is logged and dropped instead
 * of throwing. After each task, afterExecute logs any throwable the pool reports, together with
 * the stack trace formatted by TextUtils.
 */
package com.heytap.store.platform.jsbridge.core

import android.util.Log
import com.heytap.store.platform.jsbridge.utils.TextUtils
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The rejection handler only logs. A task offered while every thread is busy and the 64 queue
 * slots are full is never run, and the caller gets no exception.
 */
class DefaultPoolExecutor private constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: ArrayBlockingQueue<Runnable>,
        threadFactory: ThreadFactory
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, RejectedExecutionHandler { _, _ -> Log.e("JsBridge::", "Task rejected, too many tasks") }) {

    override fun afterExecute(runnable: Runnable?, e: Throwable?) {
        super.afterExecute(runnable, e)

        var t = e
        if (t == null && runnable is Future<*>) {
            try {
                runnable.get()
            } catch (ce: CancellationException) {
                // ignored
            } catch (ee: ExecutionException) {
                // ignored
            } catch (ie: InterruptedException) {
                // ignored
            }

        }
        // Only the throwable handed in by the pool is logged. The message includes the worker
        // thread's name.
        if (e != null) {
            Log.w("JsBridge::", "Running task appear exception! Thread [" + Thread.currentThread().name + "], because [" + e.message + "]\n " + TextUtils.formatStackTrace(e.stackTrace))
        }
    }

    companion object {

        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * The core and maximum sizes are equal, so with 8 processors the pool runs at most 9
         * threads.
         */
        internal val INIT_THREAD_COUNT = CPU_COUNT + 1
        internal val MAX_THREAD_COUNT = INIT_THREAD_COUNT
        /**
         * Keep-alive only ends threads above the core size. Because the maximum equals the core
         * size, this 30-second limit never removes a thread.
         */
        private const val SURPLUS_THREAD_LIFE = 30L

        //默认的线程池
        val INSTANCE by lazy {
            DefaultPoolExecutor(
                    INIT_THREAD_COUNT,
                    MAX_THREAD_COUNT,
                    SURPLUS_THREAD_LIFE,
                    TimeUnit.SECONDS,
                    ArrayBlockingQueue(64),
                    DefaultThreadFactory()
            )
        }
    }
}
