/*
 * Schedules uploads of tracked data per module id. Each module gets its own set of four task
 * queues, created on first use and kept in a shared concurrent map. Upload requests build one task
 * per module for each of the realtime, core, sub-core and not-core kinds, and post it to the queue
 * matching its class. A full upload first resets each module's record count and time, then posts
 * all four kinds. It also runs for every known module when the app goes to the background, once
 * addGotoBackgroundListener has been called. No task is posted while isCtaOpen returns false.
 */
package com.heytap.nearx.track.internal.upload

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.IGoBackGroundListener
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.isCtaOpen
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.upload.task.CoreUploadTask
import com.heytap.nearx.track.internal.upload.task.NotCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.RealtimeUploadTask
import com.heytap.nearx.track.internal.upload.task.SubCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import java.util.concurrent.ConcurrentHashMap

internal class TrackUploadManager private constructor() {

    companion object {
        /**
         * Single eagerly created instance; the companion functions forward to it, so callers never
         * construct the manager.
         */
        private val instance = TrackUploadManager()

        /**
         * all upload task queue map.
         */
        private val queuesMap = ConcurrentHashMap<Long, UploadTaskQueue>()

        fun addGotoBackgroundListener() = instance.addGotoBackgroundListener()

        fun getInstance() = instance

        fun uploadModule(moduleIds: Iterable<Long>) = instance.uploadModule(moduleIds)

        fun uploadModuleRealtime(moduleIds: Iterable<Long>) = instance.uploadModuleRealtime(moduleIds)

        /**
         * Picks the queue by the task's exact runtime class, so a subclass of one of the four task
         * types matches nothing and throws IllegalArgumentException. The task is only posted here;
         * running it is left to QueueTask.
         */
        private fun <T : BaseUploadTask<*>> execute(task: T) =
            getUploadTaskQueue(task.moduleId).run {
                (
                    when (task::class.java) {
                        RealtimeUploadTask::class.java -> realtimeQueueTask
                        CoreUploadTask::class.java -> coreQueueTask
                        SubCoreUploadTask::class.java -> subCoreQueueTask
                        NotCoreUploadTask::class.java -> notCoreQueueTask
                        else -> throw IllegalArgumentException("Not exists the task of ${task::class.java.name}")
                    }).post(task)
            }

        /**
         * The fast path reads the concurrent map without locking, and only a miss goes through the
         * synchronized creator.
         */
        private fun getUploadTaskQueue(moduleId: Long): UploadTaskQueue =
            queuesMap[moduleId] ?: generateUploadTaskQueue(moduleId)

        /**
         * The recheck under the companion lock, together with putIfAbsent, makes racing callers
         * for the same id all receive the one queue stored in the map, never separate instances.
         */
        @Synchronized
        private fun generateUploadTaskQueue(moduleId: Long): UploadTaskQueue {
            queuesMap[moduleId] ?: run {
                queuesMap.putIfAbsent(moduleId, UploadTaskQueue())
            }
            return queuesMap[moduleId]!!
        }
    }

    /**
     * Registers an anonymous listener with AppLifeManager that uploads every module when the app
     * goes to the background.
     */
    private fun addGotoBackgroundListener() =
        AppLifeManager.getInstance().addListener(object : IGoBackGroundListener {
            override fun gotoBackground() = uploadAll()
        })

    /**
     * Copies the ids into a list first, then resets each module's record count and time through
     * its TrackContext.
     */
    private fun resetRecordCountAndTime(ids: Iterable<Long>) {
        ids.toList().forEach {
            TrackContext[it].resetRecordCountAndTime()
        }
    }

    /**
     * The ids arrive through a callback; a null result means nothing is uploaded.
     */
    private fun uploadAll() {
        ContextManager.instance.getTrackModuleIdList { it?.let { ids -> uploadModule(ids) } }
    }

    /**
     * The reset runs even when isCtaOpen is false, because each upload method checks the flag on
     * its own. Tasks are posted in the order realtime, core, sub-core, not-core, each to a
     * different queue of the module.
     */
    private fun uploadModule(ids: Iterable<Long>) {
        resetRecordCountAndTime(ids)
        uploadModuleRealtime(ids)
        uploadModuleCore(ids)
        uploadModuleSubCore(ids)
        uploadModuleNotCore(ids)
    }

    /**
     * Returns before logging or posting anything while the flag is off. Otherwise it posts one
     * task per id: ids [3, 7] post two CoreUploadTasks, to the core queues of modules 3 and 7.
     */
    private fun uploadModuleCore(ids: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        ids.toList().forEach {
            printLogForAnalysis("moduleId=[$it], uploadModuleCore", "UploadTaskStart")
            execute(CoreUploadTask(it))
        }
    }

    /**
     * Same guard and per-id loop as the core upload, targeting each module's not-core queue.
     */
    private fun uploadModuleNotCore(ids: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        ids.toList().forEach {
            printLogForAnalysis("moduleId=[$it], uploadModuleNotCore", "UploadTaskStart")
            execute(NotCoreUploadTask(it))
        }
    }

    /**
     * Same guard and per-id loop, targeting each module's realtime queue.
     */
    private fun uploadModuleRealtime(ids: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        ids.toList().forEach {
            printLogForAnalysis("moduleId=[$it], uploadModuleRealtime", "UploadTaskStart")
            execute(RealtimeUploadTask(it))
        }
    }

    /**
     * Same guard and per-id loop, targeting each module's sub-core queue.
     */
    private fun uploadModuleSubCore(ids: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        ids.toList().forEach {
            printLogForAnalysis("moduleId=[$it], uploadModuleSubCore", "UploadTaskStart")
            execute(SubCoreUploadTask(it))
        }
    }

    /**
     * Four separate queue instances per module, one per task kind, selected in execute by the
     * task's class.
     */
    class UploadTaskQueue {
        val realtimeQueueTask: QueueTask = QueueTask()
        val coreQueueTask: QueueTask = QueueTask()
        val subCoreQueueTask: QueueTask = QueueTask()
        val notCoreQueueTask: QueueTask = QueueTask()
    }
}
