/*
 * Reads every stored announcement back in storage order and writes one row per insert call. Both
 * methods rely on the column order of CREATE.
 */
package com.heytap.store.db.entity.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.heytap.store.db.entity.main.AnnounceBanners

/** The shown announcements, table announce_banners of the store's database. */
class AnnounceBannersDao(private val helper: SQLiteOpenHelper) {

    fun loadAll(): List<AnnounceBanners> {
        val list = ArrayList<AnnounceBanners>()
        // With null columns, every column is returned in CREATE's order, which the indexes 0 to 6
        // below rely on. use closes the cursor even when reading fails.
        helper.readableDatabase.query(TABLE, null, null, null, null, null, null).use { c ->
            while (c.moveToNext()) {
                list.add(AnnounceBanners().apply {
                    // The nullable columns are checked first, because getLong or getInt on a NULL
                    // column gives 0 rather than null.
                    announceId = if (c.isNull(0)) null else c.getLong(0)
                    url = c.getString(1)
                    link = c.getString(2)
                    seq = if (c.isNull(3)) null else c.getInt(3)
                    isLogin = c.getInt(4)
                    beginAt = c.getLong(5)
                    endAt = c.getLong(6)
                })
            }
        }
        return list
    }

    fun insert(banner: AnnounceBanners) {
        val values = ContentValues().apply {
            put("announce_id", banner.announceId)
            put("url", banner.url)
            put("link", banner.link)
            put("seq", banner.seq)
            put("is_login", banner.isLogin)
            put("begin_at", banner.beginAt)
            put("end_at", banner.endAt)
        }
        // The table has no key, so the same announceId inserted twice is kept as two rows.
        helper.writableDatabase.insert(TABLE, null, values)
    }

    companion object {
        const val TABLE = "announce_banners"
        const val CREATE = "CREATE TABLE $TABLE (announce_id INTEGER, url TEXT, link TEXT, seq INTEGER, " +
            "is_login INTEGER NOT NULL, begin_at INTEGER NOT NULL, end_at INTEGER NOT NULL)"
    }
}
