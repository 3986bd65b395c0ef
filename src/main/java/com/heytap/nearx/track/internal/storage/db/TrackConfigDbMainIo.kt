/*
 * Keeps per-module upload configuration and the set of registered module ids in the
 * "track_db_common" database, which is opened lazily. Each database read or write runs inside a
 * task posted to one QueueTask, and each task calls endTask after invoking its callback. Module
 * ids are cached in memory once they have been fully loaded. A later registration adds to that
 * cache only when the cache already exists.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.DbConfig
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo

internal class TrackConfigDbMainIo : ITrackConfigDbIo {

    companion object {
        const val DB_VERSION = 1
    }

    /**
     * The database is created on first use, with tables for ModuleConfig and ModuleIdData.
     * GlobalConfigHelper.application is read at that moment.
     */
    private val tapDatabase: TapDatabase by lazy {
        TapDatabase(
            GlobalConfigHelper.application,
            DbConfig(
                "track_db_common",
                DB_VERSION,
                arrayOf(ModuleConfig::class.java, ModuleIdData::class.java)
            )
        )
    }

    /**
     * Null means the ids have not been loaded yet. The set is always replaced, never changed in
     * place, so a set already given to a callback stays as it was.
     */
    @Volatile
    private var moduleIdsCache: HashSet<Long>? = null

    private val queueTask = QueueTask()

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: () -> Unit) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // Any non-null query result sends the task down the update path; only null leads
                // to an insert.
                val queryData = tapDatabase.query<ModuleConfig>(
                    QueryParam(false, null, "module_id=${config.moduleId}"),
                    ModuleConfig::class.java
                )
                if (queryData != null) {
                    // Only these four columns are rewritten; module_id stays the row key.
                    tapDatabase.update(ContentValues().apply {
                        put("url", config.url)
                        put("head_property", config.headProperty)
                        put("event_property", config.eventProperty)
                        put("channel", config.channel)
                    }, "module_id=${config.moduleId}", config::class.java)
                } else {
                    tapDatabase.insert(
                        listOf(config),
                        ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT
                    )
                }
                callBack.invoke()
                endTask()
            }
        })
    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, callBack: (() -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // The time arrives through a callback, and endTask is only called inside it. The
                // queued task therefore stays open until the time is known and the row is written.
                NtpHelper.getTimeAsync { time ->
                    val queryData = tapDatabase.query<ModuleIdData>(
                        QueryParam(false, null, "module_id=${idData.moduleId}"),
                        ModuleIdData::class.java
                    )
                    if (queryData != null) {
                        tapDatabase.update(
                            ContentValues().apply {
                                // An existing row only has update_time refreshed, so its
                                // create_time is kept.
                                put("update_time", time)
                            },
                            "module_id=${idData.moduleId}", idData::class.java
                        )
                    } else {
                        // A new row gets the same value for createTime and updateTime, for example
                        // both 1000 when the time is 1000.
                        tapDatabase.insert(listOf(idData.apply {
                            createTime = time
                            updateTime = createTime
                        }), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                    }
                    // If the cache is still null, it stays null, and the next queryModuleIds loads
                    // this id from the table.
                    moduleIdsCache = moduleIdsCache?.let { HashSet(it).apply { add(idData.moduleId) } }
                    callBack?.invoke()
                    endTask()
                }

            }
        })

    }

    override fun queryModuleConfig(moduleId: Long, callBack: (Any?) -> Unit) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                val configList = tapDatabase.query<ModuleConfig>(
                    QueryParam(false, null, "module_id='$moduleId'"),
                    ModuleConfig::class.java
                )
                // The first matching row is passed on, or null when nothing matches.
                callBack.invoke(if (configList != null && configList.isNotEmpty()) configList[0] else null)
                endTask()
            }
        })
    }

    override fun queryModuleIds(callBack: (Any?) -> Unit) {
        // A cached set is returned at once on the caller's thread, without posting a task.
        moduleIdsCache?.let {
            callBack.invoke(it)
        } ?: queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                val list = tapDatabase.query<ModuleIdData>(
                    QueryParam(),
                    ModuleIdData::class.java
                )
                // Duplicate ids collapse: rows for modules 5, 5 and 7 give {5, 7}. A null list
                // passes null to the callback and leaves the cache unset, so the next call queries
                // the table again.
                callBack.invoke(list?.run {
                    map {
                        it.moduleId
                    }.toSet()
                }?.also {
                    moduleIdsCache = HashSet(it)
                })
                endTask()
            }
        })
    }
}
