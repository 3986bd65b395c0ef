/*
 * Inserts records, counts the records newer than a given time, and deletes the records older than
 * a threshold.
 */
package com.heytap.store.dialogmanager.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
abstract class DialogRecordDao {

    @Insert
    abstract fun insert(record: DialogRecord)

    /**
     * A null page or parent type drops that filter, so getCount(null, null, t) counts every record
     * after t.
     */
    @Query(
        "SELECT COUNT(*) FROM dialog_records " +
                "WHERE timestamp > :startTime " +
                "AND (:queryPage IS NULL OR page = :queryPage) " +
                "AND (:queryParentType IS NULL OR parentType = :queryParentType)"
    )
    abstract fun getCount(queryPage: String?, queryParentType: String?, startTime: Long): Int

    @Query("DELETE FROM dialog_records WHERE timestamp < :threshold")
    abstract fun clearExpiredRecords(threshold: Long)
}
