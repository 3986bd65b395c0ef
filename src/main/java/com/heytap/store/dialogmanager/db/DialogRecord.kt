package com.heytap.store.dialogmanager.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * timestamp must be in milliseconds to match the currentTimeMillis-based thresholds in queries.
 */
@Entity(tableName = "dialog_records")
data class DialogRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val page: String,
    val parentType: String,
    val childType: String,
    val timestamp: Long
)
