/*
 * Hands out one shared session over store_sdk.db. The first getDaoSession call creates the open
 * helper, and every later call returns the same session with its one DAO.
 */
package com.heytap.store.db.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.heytap.store.db.entity.dao.AnnounceBannersDao

/** The store's own database (store_sdk.db) and its DAOs, opened once per process. */
object DaoManager {
    private var session: DaoSession? = null

    @Synchronized
    fun getDaoSession(context: Context): DaoSession =
        session ?: DaoSession(Helper(context.applicationContext)).also { session = it }

    class DaoSession internal constructor(helper: SQLiteOpenHelper) {
        val announceBannersDao = AnnounceBannersDao(helper)
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "store_sdk.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(AnnounceBannersDao.CREATE)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
