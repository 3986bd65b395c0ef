/*
 * Implements the key-value DAO over a RoomDatabase. Insert and update go through Room adapters
 * that bind their SQL parameters from a ConfigKeyValuePo, and each call runs in its own
 * transaction. queryByKey reads at most one row back into a new ConfigKeyValuePo. bindAll fills
 * the five column parameters that both statements share.
 */
package com.platform.usercenter.configcenter.repository.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The Room implementation of ConfigKeyValueDao that ConfigDatabase_Impl creates, in the form
 * Room's compiler gives (the database's own _Impl is in the tree, so the compiler does not run
 * for it).
 */
public final class ConfigKeyValueDao_Impl implements ConfigKeyValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigKeyValuePo> __insertionAdapterOfConfigKeyValuePo;

  private final EntityDeletionOrUpdateAdapter<ConfigKeyValuePo> __updateAdapterOfConfigKeyValuePo;

  public ConfigKeyValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigKeyValuePo = new EntityInsertionAdapter<ConfigKeyValuePo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new row gets an id from SQLite instead of
        // 0.
        return "INSERT OR ABORT INTO `config_key_value_table` (`id`,`key`,`value`,`version`,`extra`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigKeyValuePo value) {
        // Binds parameters 1 to 5 in column order: id, key, value, version, extra.
        bindAll(stmt, value, 1);
      }
    };
    this.__updateAdapterOfConfigKeyValuePo = new EntityDeletionOrUpdateAdapter<ConfigKeyValuePo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `config_key_value_table` SET `id` = ?,`key` = ?,`value` = ?,`version` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigKeyValuePo value) {
        bindAll(stmt, value, 1);
        // Parameter 6 is the WHERE id, so the row is matched by its id and any changed key or
        // value is written over it.
        stmt.bindLong(6, value.id);
      }
    };
  }

  /**
   * start is the index of the id parameter and the other four follow it; null text is bound as SQL
   * NULL.
   */
  private static void bindAll(SupportSQLiteStatement stmt, ConfigKeyValuePo value, int start) {
    stmt.bindLong(start, value.id);
    if (value.key == null) {
      stmt.bindNull(start + 1);
    } else {
      stmt.bindString(start + 1, value.key);
    }
    if (value.value == null) {
      stmt.bindNull(start + 2);
    } else {
      stmt.bindString(start + 2, value.value);
    }
    stmt.bindLong(start + 3, value.version);
    if (value.extra == null) {
      stmt.bindNull(start + 4);
    } else {
      stmt.bindString(start + 4, value.extra);
    }
  }

  @Override
  public long insert(final ConfigKeyValuePo po) {
    // Room refuses this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfConfigKeyValuePo.insertAndReturnId(po);
      // Marked successful before returning, so endTransaction commits; an exception skips this
      // line and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConfigKeyValuePo po) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has this id.
      _total += __updateAdapterOfConfigKeyValuePo.handle(po);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ConfigKeyValuePo queryByKey(final String key) {
    final String _sql = "SELECT * FROM config_key_value_table WHERE `key` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null key binds NULL, and `key` = NULL matches no row in SQL, so the result is null.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; a missing column throws instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final ConfigKeyValuePo _result;
      if (_cursor.moveToFirst()) {
        _result = new ConfigKeyValuePo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.key = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
        _result.value = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
        _result.version = _cursor.getInt(_cursorIndexOfVersion);
        _result.extra = _cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra);
      } else {
        // No matching row gives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
