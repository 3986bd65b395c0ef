/*
 * Room database with the single dialog_records table. It is handed out as one process-wide
 * instance built on the application context. Main-thread queries are allowed, so DAO calls work
 * from any thread.
 */
package com.heytap.store.dialogmanager.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [DialogRecord::class],
    version = 1,
    exportSchema = false
)
abstract class DialogDatabase : RoomDatabase() {
    abstract fun dialogRecordDao(): DialogRecordDao

    companion object {
        @Volatile
        private var INSTANCE: DialogDatabase? = null

        fun getInstance(context: Context): DialogDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checking again inside the lock means that two threads racing past the first null
                // check build only one instance.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DialogDatabase::class.java,
                    "dialog_database"
                )
                    .allowMainThreadQueries() // 允许主线程查询
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
