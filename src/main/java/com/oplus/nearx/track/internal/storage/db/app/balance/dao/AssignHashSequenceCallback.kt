/*
 * Runs inside a transaction for the hash table's rows. Each row whose sequence_id is 0 or null
 * gets a fresh random UUID string. Afterwards the full set of assigned rows is stored in the
 * holder the caller passed in.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import android.content.ContentValues
import com.heytap.baselib.database.IDbTransactionCallback
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import kotlin.jvm.internal.Ref
import java.util.UUID

// Gives rows without a sequence id a random one, then hands back all rows that have one.
class AssignHashSequenceCallback(private val list: Ref.ObjectRef<List<BalanceHashCompleteness>?>) :
        IDbTransactionCallback {

    override fun onTransaction(db: ITapDatabase): Boolean {

        val nullOrZeroBalanceCompletenessList: List<BalanceHashCompleteness>? = db.query(
            QueryParam(
                where = "sequence_id=0 OR sequence_id IS NULL"
            ),
            BalanceHashCompleteness::class.java
        )
        nullOrZeroBalanceCompletenessList?.forEach { completeness ->
            val values = ContentValues()
            values.put("sequence_id", UUID.randomUUID().toString())
            // The update keys on event_time plus the unassigned test, so duplicates at one
            // event_time share a single UUID, and later loop passes for that time update nothing.
            db.update(values, "event_time=${completeness.eventTime} AND (sequence_id=0 OR sequence_id IS NULL)", BalanceHashCompleteness::class.java)
        }
        list.element = db.query(
            QueryParam(
                where = "sequence_id!=0 AND sequence_id IS NOT NULL"
            ),
            BalanceHashCompleteness::class.java
        )
        // Returns true unconditionally, and nothing here catches failures, so an exception from a
        // query or update propagates out of the callback.
        return true
    }

}
