package com.heytap.store.platform.tools

import com.heytap.store.platform.tools.thread.MainLooper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {

    private val singleExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun getSinglePool(): ExecutorService = singleExecutor

    @JvmStatic
    fun runOnUiThread(action: Runnable) = MainLooper.runOnUiThread(action)
}
