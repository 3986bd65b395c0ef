// Stands in for the device maker's cloud config SDK: where an Observable's work and answers run.
package com.heytap.nearx.tangramconfig.observable

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Scheduler private constructor(private val executor: Executor) {

    fun schedule(block: () -> Unit) = executor.execute(block)

    companion object {
        private val IO = Scheduler(Executors.newCachedThreadPool())
        private val MAIN = Scheduler(Executor { Handler(Looper.getMainLooper()).post(it) })

        @JvmStatic
        fun io(): Scheduler = IO

        @JvmStatic
        fun main(): Scheduler = MAIN
    }
}
