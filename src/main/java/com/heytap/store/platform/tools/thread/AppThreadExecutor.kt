/*
 * Holds one lazily made instance whose cached pool runs each task given to executeNormalTask,
 * reusing idle threads and starting new ones, named store-normal-1, store-normal-2 and so on, as
 * needed.
 */
package com.heytap.store.platform.tools.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The store's shared background pool. */
class AppThreadExecutor private constructor() {

    private val normalPool: ExecutorService = Executors.newCachedThreadPool(object : ThreadFactory {
        // The counter belongs to this one factory, so thread names never repeat within the pool.
        private val count = AtomicInteger()
        override fun newThread(r: Runnable) = Thread(r, "store-normal-" + count.incrementAndGet())
    })

    fun executeNormalTask(task: Runnable) {
        normalPool.execute(task)
    }

    companion object {
        private val executor by lazy { AppThreadExecutor() }

        @JvmStatic
        fun getInstance(): AppThreadExecutor = executor
    }
}
