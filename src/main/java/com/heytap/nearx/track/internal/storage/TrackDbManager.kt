package com.heytap.nearx.track.internal.storage

import com.heytap.nearx.track.internal.extension.isUserUnlocked
import com.heytap.nearx.track.internal.storage.db.EmptyTrackConfigDbIo
import com.heytap.nearx.track.internal.storage.db.EmptyTrackDataDbIO
import com.heytap.nearx.track.internal.storage.db.TrackConfigDbMainIo
import com.heytap.nearx.track.internal.storage.db.TrackConfigDbProcessIoProxy
import com.heytap.nearx.track.internal.storage.db.TrackDataDbMainIO
import com.heytap.nearx.track.internal.storage.db.TrackDataDbProcessIOProxy
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO
import com.heytap.nearx.track.internal.utils.ProcessUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据库存储实例托管类
 */
class TrackDbManager private constructor() {

    private val trackConfigMainDb: TrackConfigDbMainIo by lazy { TrackConfigDbMainIo() }

    private val trackConfigProcessDb: TrackConfigDbProcessIoProxy by lazy { TrackConfigDbProcessIoProxy() }

    /**
     * The process check runs once, at first use, and the chosen object is kept for the life of the
     * manager.
     */
    private val trackConfigDb: ITrackConfigDbIo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (ProcessUtil.isMainProcess()) trackConfigMainDb else trackConfigProcessDb
    }

    /**
     * Starts with room for two modules.
     */
    private val tapDatabaseMainMap = ConcurrentHashMap<Long, TrackDataDbMainIO>(2)

    private val moduleTrackDbIOMap = ConcurrentHashMap<Long, ITrackDataDbIO>()

    /**
     * Synchronized so that concurrent first requests for one module id build only one entry.
     */
    @Synchronized
    private fun generateTrackDbIOTrack(moduleId: Long): ITrackDataDbIO {

        if (moduleTrackDbIOMap[moduleId] == null) {
            // In the main process this reuses or creates the object held in tapDatabaseMainMap.
            moduleTrackDbIOMap.putIfAbsent(moduleId, if (ProcessUtil.isMainProcess()) getModuleTrackDbMainIO(moduleId) else TrackDataDbProcessIOProxy(moduleId))
        }

        // Non-null because an entry was just ensured and this class never removes entries.
        return moduleTrackDbIOMap[moduleId]!!
    }

    internal fun getModuleTrackDbIO(moduleId: Long): ITrackDataDbIO {
        return if (isUserUnlocked()) {
            // Lock-free fast path; only the first request per module enters the synchronized
            // builder.
            moduleTrackDbIOMap[moduleId] ?: generateTrackDbIOTrack(moduleId)
        } else {
            EmptyTrackDataDbIO.instance
        }
    }

    /**
     * 获取模块的主进程数据库实例，不存在时创建
     */
    fun getModuleTrackDbMainIO(moduleId: Long): TrackDataDbMainIO {
        // Returns the cached object for the module id, creating and storing one on the first
        // request.
        var ioImpl = tapDatabaseMainMap[moduleId]
        if (ioImpl == null) {
            ioImpl = TrackDataDbMainIO(moduleId)
            tapDatabaseMainMap[moduleId] = ioImpl
        }

        return ioImpl
    }

    /**
     * Rechecked on every call, so callers see the real store once the user is unlocked.
     */
    internal fun getTrackConfigDbIo(): ITrackConfigDbIo = if (isUserUnlocked()) trackConfigDb else EmptyTrackConfigDbIo.instance


    /**
     * Skips both the unlock check and the process check.
     */
    internal fun getTrackConfigDbMainIo(): TrackConfigDbMainIo = trackConfigMainDb

    companion object {

        val instance: TrackDbManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrackDbManager() }

    }


}
