/*
 * Implements the balance DAO for one appId over a TapDatabase, covering three completeness tables:
 * balance_completeness, balance_realtime_completeness and balance_hash_completeness. Counter
 * writes go through InsertCreateCallback or InsertUploadCallback, which pick the table from the
 * upload type. Reads go through the three sequence-assigning callbacks, which stamp sequence ids
 * before returning rows. Each of these runs via database.doTransaction, and results come back in a
 * Ref.ObjectRef holder. Expiry and removal issue SQL directly.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import balance.BalanceEvent
import com.heytap.baselib.database.TapDatabase
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import com.oplus.nearx.track.internal.utils.LoggerUtils
import kotlin.jvm.internal.Ref

class BalanceEventDaoImpl(internal val appId: Long, private val database: TapDatabase) :
    BalanceEventDao {

    override fun cleanOverdueBalance() {
        // The work happens inside the NtpHelper callback. The cutoff uses the serverTime handed to
        // that callback, and the deletes run only when NtpHelper invokes it.
        NtpHelper.getTime { serverTime, _ ->
            LoggerUtils.getLogger().info(BALANCE, "appId=[$appId] " +
                    "start clean overdue balance data...")
            try {
                // Example: a serverTime of 1,000,000,000,000 minus 604,800,000 gives
                // 999,395,200,000, and rows with an earlier event_time are deleted from all three
                // tables. A failing DELETE skips the ones after it.
                val balanceEventOverdue = serverTime - BALANCE_OVERDUE_PERIOD
                database.execSql("DELETE FROM balance_completeness WHERE event_time<$balanceEventOverdue")
                database.execSql("DELETE FROM balance_realtime_completeness WHERE event_time<$balanceEventOverdue")
                database.execSql("DELETE FROM balance_hash_completeness WHERE event_time<$balanceEventOverdue")
                LoggerUtils.getLogger().info(BALANCE, "appId=[$appId] " +
                        "clean overdue balance data success")
            } catch (e: Throwable) {
                LoggerUtils.getLogger().error(BALANCE, "appId=[$appId] " +
                        "clean overdue balance data exception:$e")
            }
        }
    }

    override fun addCreateNum(eventTime: Long, createNum: Long, uploadType: Int) {
        // Passing this lets the callback log with this appId.
        database.doTransaction(
            InsertCreateCallback(
                eventTime,
                uploadType,
                createNum,
                this
            )
        )
    }

    override fun addUploadNum(eventTime: Long, uploadNum: Long, uploadType: Int) {
        database.doTransaction(
            InsertUploadCallback(
                eventTime,
                uploadType,
                uploadNum,
                this
            )
        )
    }

    override fun getHashCompletenessList(): List<BalanceHashCompleteness>? {
        // The callback writes its result into this holder, and element stays null if it is never
        // assigned.
        val hashCompletenessList = Ref.ObjectRef<List<BalanceHashCompleteness>?>()

        database.doTransaction(
            AssignHashSequenceCallback(
                hashCompletenessList
            )
        )
        return hashCompletenessList.element

    }

    override fun getRealtimeCompletenessList(): List<BalanceRealtimeCompleteness>? {

        val completenessList = Ref.ObjectRef<List<BalanceRealtimeCompleteness>?>()

        database.doTransaction(
            AssignRealtimeSequenceCallback(
                completenessList
            )
        )

        return completenessList.element
    }

    override fun getCompletenessList(): List<BalanceCompleteness>? {
        val completenessList = Ref.ObjectRef<List<BalanceCompleteness>?>()

        database.doTransaction(
            AssignCompletenessSequenceCallback(
                completenessList
            )
        )
        return completenessList.element
    }

    override fun removeEvents(removeEvents: List<BalanceEvent>?) {
        removeEvents?.forEach {
            try {
                // it::class.java is the event's runtime class, which selects the table. Each
                // delete is caught separately, so one failure does not stop the rest.
                database.delete("event_time=${it.eventTime} AND sequence_id='${it.sequenceId}'", it::class.java)
            } catch (e: Throwable) {
                LoggerUtils.getLogger().error(BALANCE, "appId=[$appId] " +
                        "remove exception:$e")
            }
        }
        LoggerUtils.getLogger().info(BALANCE, "appId=[$appId] " +
                "remove success")
    }

    companion object {

        private const val BALANCE = "TrackBalance"

        // Seven days in milliseconds
        private val BALANCE_OVERDUE_PERIOD = 7 * 24 * 60 * 60 * 1000L
    }
}
