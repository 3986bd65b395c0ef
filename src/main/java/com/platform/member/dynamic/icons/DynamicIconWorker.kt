/*
 * Schedules a unique periodic WorkManager job whose doWork asks DynamicIconRefresher to refresh
 * icons, and also refreshes once right after scheduling. Both paths go through
 * runIfIntervalElapsed, which keeps lastRunTime shared across all instances in the process and
 * drops any call made less than 10 seconds after the last accepted one. The refresh is posted to
 * the main thread, so doWork reports success without waiting for it.
 */
package com.platform.member.dynamic.icons

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.platform.usercenter.config.ConfigManager
import com.platform.usercenter.mcbasic.provider.EnvManager
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import icon.DynamicIconRefresher
import java.util.concurrent.TimeUnit

/**
 * 10s 会对任务合并处理
 */
class DynamicIconWorker(private val appContext: Context, private val workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {

        /**
         * Uptime in milliseconds of the last accepted run, per process; starts at 0, so the first
         * call passes once uptime reaches 10 seconds.
         */
        private var lastRunTime: Long = 0

        /**
         * Synchronized on the companion so checking and updating lastRunTime cannot interleave
         * between worker threads and enqueueWork callers.
         */
        @Synchronized
        private fun runIfIntervalElapsed(context: Context?) {
            if (context == null) return

            val currentTime = SystemClock.uptimeMillis()
            // Example: with the last run at 50000 ms, a call at 55000 ms gives 5000 < 10000 and is
            // dropped, while a call at 61000 ms runs.
            if (currentTime - lastRunTime < 10 * 1000) {
                // 如果距离上次运行不到10秒，则不执行
                return
            }
            // 切换到主线程
            BackgroundExecutor.runOnUiThread {
                refreshDynamicIcon(context)
            }
            // The timestamp is taken when the refresh is posted, not when it finishes.
            lastRunTime = currentTime
        }

        /**
         * 重新设置时间参数，重新入队
         */
        @SuppressLint("EnqueueWork")
        fun enqueueWork(context: Context?) {
            if (context == null) return

            val builder = Constraints.Builder()
            // The environment flag lets runs happen without network; otherwise a connected network
            // is required, and every other constraint is off.
            builder.setRequiredNetworkType(
                if (EnvManager.instance.isDisableIconPeriodNetworkLimit) NetworkType.NOT_REQUIRED
                else NetworkType.CONNECTED
            )
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setRequiresStorageNotLow(false)
            // The environment test value wins over the remote config value; WorkManager raises any
            // interval below its 15-minute minimum to that minimum.
            val repeatIntervalMinutes: Long =
                if (EnvManager.instance.isEnableDynamicIconTestRepeatTime) {
                    EnvManager.instance.dynamicIconRepeatIntervalMinutes
                } else {
                    val configMinute: Long = ConfigManager.getConfigModel().dynamicIconRepeatIntervalMinutes
                    configMinute
                }
            // 任务请求
            val request =
                PeriodicWorkRequest.Builder(
                    DynamicIconWorker::class.java,
                    repeatIntervalMinutes,
                    TimeUnit.MINUTES
                )
                    .setConstraints(builder.build())
                    .build()
            // REPLACE cancels any job already under this name and starts a fresh period, so each
            // call restarts the schedule with the current interval and constraints.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "DynamicIconWorker",
                    ExistingPeriodicWorkPolicy.REPLACE, request
                )
            McLogUtil.d("DynamicIconWorker", "enqueueWork")

            // 入队后再触发一次任务
            runIfIntervalElapsed(context)
        }

        private fun refreshDynamicIcon(context: Context) {
            DynamicIconRefresher.refresh(context)
        }
    }

    override fun doWork(): Result {
        McLogUtil.d("DynamicIconWorker", "doWork" + workerParams + " " + System.currentTimeMillis())
        runIfIntervalElapsed(appContext)
        // Always success, so WorkManager never retries, even when the run was throttled.
        return Result.success()
    }
}
