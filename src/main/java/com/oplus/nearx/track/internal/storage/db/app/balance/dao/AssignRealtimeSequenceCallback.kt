/*
 * Transaction callback for the realtime table. It first gives every row with sequence_id 0 or null
 * its own random UUID string. It then queries all rows with a set sequence id and places that list
 * in the caller's holder.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import android.content.ContentValues
import com.heytap.baselib.database.IDbTransactionCallback
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import kotlin.jvm.internal.Ref
import java.util.UUID

// Gives rows without a sequence id a random one, then hands back all rows that have one.
class AssignRealtimeSequenceCallback(private val list: Ref.ObjectRef<List<BalanceRealtimeCompleteness>?>) :
        IDbTransactionCallback {

    override fun onTransaction(db: ITapDatabase): Boolean {

        val nullOrZeroBalanceCompletenessList: List<BalanceRealtimeCompleteness>? = db.query(
            QueryParam(
                where = "sequence_id=0 OR sequence_id IS NULL"
            ),
            BalanceRealtimeCompleteness::class.java
        )
        nullOrZeroBalanceCompletenessList?.forEach { completeness ->
            val values = ContentValues()
            values.put("sequence_id", UUID.randomUUID().toString())
            db.update(values, "event_time=${completeness.eventTime} AND (sequence_id=0 OR sequence_id IS NULL)", BalanceRealtimeCompleteness::class.java)
        }
        // Runs after the updates, so the returned list already includes the rows stamped above. A
        // null query result sets the holder's element to null.
        list.element = db.query(
            QueryParam(
                where = "sequence_id!=0 AND sequence_id IS NOT NULL"
            ),
            BalanceRealtimeCompleteness::class.java
        )
        // Always returns true, and exceptions are not caught here.
        return true
    }

}
