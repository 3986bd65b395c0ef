/*
 * Used as a transaction callback for balance_completeness rows. It first stamps each row whose
 * sequence_id is 0 or null with a random UUID string. It then reads every row whose sequence id is
 * set into the shared holder, which the caller reads after the transaction.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import android.content.ContentValues
import com.heytap.baselib.database.IDbTransactionCallback
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import kotlin.jvm.internal.Ref
import java.util.UUID

// Gives rows without a sequence id a random one, then hands back all rows that have one.
class AssignCompletenessSequenceCallback(private val list: Ref.ObjectRef<List<BalanceCompleteness>?>) :
        IDbTransactionCallback {

    override fun onTransaction(db: ITapDatabase): Boolean {

        val nullOrZeroBalanceCompletenessList: List<BalanceCompleteness>? = db.query(
            QueryParam(
                where = "sequence_id=0 OR sequence_id IS NULL"
            ),
            BalanceCompleteness::class.java
        )
        // Each update is narrowed to rows that are still unassigned. Rows sharing an event_time
        // therefore all get the first UUID, and later iterations for that time match nothing.
        nullOrZeroBalanceCompletenessList?.forEach { completeness ->
            val values = ContentValues()
            values.put("sequence_id", UUID.randomUUID().toString())
            db.update(values, "event_time=${completeness.eventTime} AND (sequence_id=0 OR sequence_id IS NULL)", BalanceCompleteness::class.java)
        }
        list.element = db.query(
            QueryParam(
                where = "sequence_id!=0 AND sequence_id IS NOT NULL"
            ),
            BalanceCompleteness::class.java
        )
        return true
    }

}
