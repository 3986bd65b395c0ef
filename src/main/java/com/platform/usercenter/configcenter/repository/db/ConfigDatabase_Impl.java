/*
 * Implements ConfigDatabase on Room's internals, supplying the SQLite open helper, the
 * invalidation tracker, table clearing and the DAO. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates the config table and Room's master table. The delegate drops the config
 * table on destructive migration and compares the existing table with the expected columns. It
 * also forwards create, open and destructive-migration events to registered callbacks. The DAO is
 * created lazily, once per database instance.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ConfigDatabase_Impl extends ConfigDatabase {
  private volatile ConfigKeyValueDao _configKeyValueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) matches version 1 in the @Database annotation; the identity hash written into
    // room_master_table in createAllTables equals the first string passed after the delegate,
    // which RoomOpenHelper checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the autoincrement primary key, and version is the only other NOT NULL column, so
        // key, value and extra may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_key_value_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT, `version` INTEGER NOT NULL, `extra` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '403357f8e494c540668024ed72ae9717')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the config table is dropped here; the loop below then tells each registered
        // callback about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `config_key_value_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table is rebuilt column by column and compared with what TableInfo.read
        // finds; any difference fails validation, and the message shows both versions.
        final HashMap<String, TableInfo.Column> _columnsConfigKeyValueTable = new HashMap<String, TableInfo.Column>(5);
        // In each TableInfo.Column, the boolean marks NOT NULL and the int is the primary-key
        // position, so only id has position 1 and every other column has 0.
        _columnsConfigKeyValueTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigKeyValueTable.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigKeyValueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigKeyValueTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigKeyValueTable = new TableInfo("config_key_value_table", _columnsConfigKeyValueTable, _foreignKeysConfigKeyValueTable, _indicesConfigKeyValueTable);
        final TableInfo _existingConfigKeyValueTable = TableInfo.read(_db, "config_key_value_table");
        if (! _infoConfigKeyValueTable.equals(_existingConfigKeyValueTable)) {
          return new RoomOpenHelper.ValidationResult(false, "config_key_value_table(com.platform.usercenter.configcenter.repository.db.ConfigKeyValuePo).\n"
                  + " Expected:\n" + _infoConfigKeyValueTable + "\n"
                  + " Found:\n" + _existingConfigKeyValueTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "403357f8e494c540668024ed72ae9717", "f2c21e45f121054ea1a749f70d651160");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only config_key_value_table is tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_key_value_table");
  }

  @Override
  public void clearAllTables() {
    // Clearing tables does blocking disk work, so assertNotMainThread rejects calls from the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `config_key_value_table`");
      super.setTransactionSuccessful();
    } finally {
      // The WAL checkpoint and VACUUM run in finally, so space is reclaimed even if the delete
      // fails; VACUUM is skipped while an outer transaction is still open, because SQLite cannot
      // vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigKeyValueDao getKeyValueDao() {
    // The fast path reads the volatile field without locking, and the synchronized re-check stops
    // two threads from each creating a ConfigKeyValueDao_Impl.
    if (_configKeyValueDao != null) {
      return _configKeyValueDao;
    } else {
      synchronized(this) {
        if(_configKeyValueDao == null) {
          _configKeyValueDao = new ConfigKeyValueDao_Impl(this);
        }
        return _configKeyValueDao;
      }
    }
  }
}
