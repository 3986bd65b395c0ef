/*
 * Follows the create-count path for uploads: within a transaction it adds uploadNum to upload_num
 * on the row for eventTime whose sequence_id is 0. REALTIME and HASH upload types select their own
 * tables, and every other value falls back to balance_completeness. A missing row is created with
 * an insert that ignores conflicts; an existing one is incremented with a raw UPDATE.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import com.heytap.baselib.database.IDbTransactionCallback
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import com.oplus.nearx.track.internal.utils.LoggerUtils

class InsertUploadCallback(
    private val eventTime: Long,
    private val uploadType: Int,
    private val uploadNum: Long,
    private val impl: BalanceEventDaoImpl
) : IDbTransactionCallback {
    override fun onTransaction(db: ITapDatabase): Boolean {

        try {
            // The query and the UPDATE share this condition, so both address the same rows. Rows
            // already given a sequence id are excluded, so later uploads at that eventTime go to
            // the insert branch.
            val eventTimeWhere =
                "event_time=$eventTime AND sequence_id=0"

            val collection: Collection<*>? = db.query(
                QueryParam(where = eventTimeWhere),
                when {
                    uploadType == UploadType.REALTIME.value() -> BalanceRealtimeCompleteness::class.java
                    uploadType == UploadType.HASH.value() -> BalanceHashCompleteness::class.java
                    else -> BalanceCompleteness::class.java
                }
            )

            // Example: uploadNum 5 then 2 for one eventTime yields a new row with upload_num 5,
            // then an UPDATE to 7.
            if (collection.isNullOrEmpty()) {
                val completeness =
                    when {
                        uploadType == UploadType.REALTIME.value() -> BalanceRealtimeCompleteness(
                            eventTime = eventTime,
                            uploadNum = uploadNum
                        )
                        uploadType == UploadType.HASH.value() -> BalanceHashCompleteness(
                            eventTime = eventTime,
                            uploadNum = uploadNum
                        )
                        else -> BalanceCompleteness(eventTime = eventTime, uploadNum = uploadNum)
                    }

                // create_num is not passed, so the new row carries the entity's default for it.
                db.insert(listOf(completeness), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                LoggerUtils.getLogger().info(
                    BALANCE, "appId=[${impl.appId}] " +
                            "uploadType=$uploadType insert [eventTime:$eventTime, uploadNum:$uploadNum]"
                )
            } else {
                when {
                    // The increment is done in SQL by the database itself, and every unassigned
                    // row at that eventTime is raised.
                    uploadType == UploadType.REALTIME.value() -> db.execSql("UPDATE balance_realtime_completeness SET upload_num=upload_num+$uploadNum WHERE $eventTimeWhere")
                    uploadType == UploadType.HASH.value() -> db.execSql("UPDATE balance_hash_completeness SET upload_num=upload_num+$uploadNum WHERE $eventTimeWhere")
                    else -> db.execSql("UPDATE balance_completeness SET upload_num=upload_num+$uploadNum WHERE $eventTimeWhere")
                }
                LoggerUtils.getLogger().info(
                    BALANCE, "appId=[${impl.appId}] " +
                            "uploadType=$uploadType update [eventTime:$eventTime, uploadNum:$uploadNum]"
                )
            }
        } catch (e: Throwable) {
            // Any failure is only logged, and onTransaction still returns true.
            LoggerUtils.getLogger().error(BALANCE, "appId=[${impl.appId}] " +
                    "uploadType=$uploadType insertUploadCompletenessBeanList exception:$e")
        }
        return true
    }

    companion object {
        private const val BALANCE = "TrackBalance"
    }

}
