/*
 * Transaction callback that adds createNum to the create counter of the unassigned row
 * (sequence_id=0) for one eventTime. uploadType picks the entity and table: REALTIME maps to the
 * realtime table, HASH to the hash table, and any other value to balance_completeness. It queries
 * for a matching row and inserts a new one when none exists; otherwise it increments create_num in
 * place.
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

class InsertCreateCallback(
    private val eventTime: Long,
    private val uploadType: Int,
    private val createNum: Long,
    private val impl: BalanceEventDaoImpl
) :
        IDbTransactionCallback {
    override fun onTransaction(db: ITapDatabase): Boolean {

        try {
            // Only rows whose sequence id is still 0 match. Once a row has been stamped with a
            // UUID it stops receiving increments, and an insert is attempted instead. The same
            // condition drives both the query and the UPDATE.
            val eventTimeWhere = "event_time=$eventTime AND sequence_id=0"

            val collection: Collection<*>? = db.query(
                QueryParam(where = eventTimeWhere),
                when {
                    uploadType == UploadType.REALTIME.value() -> BalanceRealtimeCompleteness::class.java
                    uploadType == UploadType.HASH.value() -> BalanceHashCompleteness::class.java
                    else -> BalanceCompleteness::class.java
                }
            )
            // Example: two calls with createNum 3 for the same eventTime first insert a row with
            // create_num 3, then raise it to 6. A null query result is treated the same as an
            // empty one.
            if (collection.isNullOrEmpty()) {
                val completeness =
                        when {
                            uploadType == UploadType.REALTIME.value() -> BalanceRealtimeCompleteness(
                                eventTime = eventTime,
                                createNum = createNum
                            )
                            uploadType == UploadType.HASH.value() -> BalanceHashCompleteness(
                                eventTime = eventTime,
                                createNum = createNum
                            )
                            else -> BalanceCompleteness(eventTime = eventTime, createNum = createNum)
                        }
                // Only eventTime and createNum are given, so the other fields take whatever the
                // entity constructor defaults to.
                db.insert(listOf(completeness), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                LoggerUtils.getLogger().info(
                    BALANCE, "appId=[${impl.appId}] " +
                            "uploadType=$uploadType insert [eventTime:$eventTime, createNum:$createNum]"
                )
            } else {
                when {
                    // If several unassigned rows share the eventTime, each one is incremented.
                    uploadType == UploadType.REALTIME.value() -> db.execSql("UPDATE balance_realtime_completeness SET create_num=create_num+$createNum WHERE $eventTimeWhere")
                    uploadType == UploadType.HASH.value() -> db.execSql("UPDATE balance_hash_completeness SET create_num=create_num+$createNum WHERE $eventTimeWhere")
                    else -> db.execSql("UPDATE balance_completeness SET create_num=create_num+$createNum WHERE $eventTimeWhere")
                }
                LoggerUtils.getLogger().info(
                    BALANCE,
                    "appId=[${impl.appId}] uploadType=$uploadType update " +
                            "[eventTime:$eventTime, createNum:$createNum]"
                )
            }
        } catch (e: Throwable) {
            // Errors are logged and swallowed, and true is returned either way.
            LoggerUtils.getLogger().error(BALANCE, "appId=[${impl.appId}] " +
                    "uploadType=$uploadType insertCreateCompletenessBeanList exception:$e")
        }
        return true
    }

    companion object {
        private const val BALANCE = "TrackBalance"
    }
}
