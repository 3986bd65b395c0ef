/*
 * Room database implementation for one table, offline_pkg_res_record, keyed by url. Room calls
 * createOpenHelper to build the SQLite helper, whose delegate creates, drops, validates and opens
 * the schema at version 1 and passes each event to registered callbacks. createInvalidationTracker
 * watches the same table. The DAO is built on first request and shared afterwards, and
 * clearAllTables empties the table inside a transaction.
 */
package com.braratra.offlinepkg.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gd.OfflinePkgDao;
import gd.OfflinePkgDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OfflinePkgDatabase_Impl extends OfflinePkgDatabase
{
  /**
   * Volatile so that the unlocked fast-path read in getOfflinePkgDao sees a DAO fully built by
   * another thread.
   */
  private volatile OfflinePkgDao offlinePkgDao;
  
  @Override
  public OfflinePkgDao getOfflinePkgDao()
  {
    if (this.offlinePkgDao != null) {
      return this.offlinePkgDao;
    }
    // Double-checked locking: the second null test inside the lock stops two threads that both saw
    // null from building two DAOs.
    synchronized (this)
    {
      if (this.offlinePkgDao == null) {
        this.offlinePkgDao = new OfflinePkgDaoImpl(this);
      }
      return this.offlinePkgDao;
    }
  }
  
  public void clearAllTables()
  {
    // Rejects calls from the main thread, since the delete and the VACUUM block on disk I/O.
    super.assertNotMainThread();
    SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
    try
    {
      super.beginTransaction();
      writableDatabase.execSQL("DELETE FROM `offline_pkg_res_record`");
      super.setTransactionSuccessful();
      return;
    }
    finally
    {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint folds the log into the main file.
      // VACUUM then reclaims the freed pages, but only when no outer transaction is still open,
      // because SQLite refuses VACUUM inside a transaction.
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM");
      }
    }
  }
  
  protected InvalidationTracker createInvalidationTracker()
  {
    // The shadow-table and view maps are empty, so only offline_pkg_res_record is observed for
    // invalidation.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[] { "offline_pkg_res_record" });
  }
  
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
  {
    // The delegate carries schema version 1. The two hash strings are compared with the hash
    // stored in room_master_table when the database is opened.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1)
    {
      public void createAllTables(SupportSQLiteDatabase database)
      {
        // url is the primary key, so a second record with the same url cannot coexist with the
        // first, and every column is NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `offline_pkg_res_record` (`id` INTEGER NOT NULL, `appId` TEXT NOT NULL, `pkgId` INTEGER NOT NULL, `pkgVersion` INTEGER NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `md5` TEXT NOT NULL, `type` TEXT NOT NULL, `headers` TEXT NOT NULL, PRIMARY KEY(`url`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper, so later opens can
        // confirm the on-disk schema.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5ab333164adf6c253853188f1e40076')");
      }
      
      public void dropAllTables(SupportSQLiteDatabase database)
      {
        database.execSQL("DROP TABLE IF EXISTS `offline_pkg_res_record`");
        // Callbacks are notified only when the list exists, in list order.
        if (OfflinePkgDatabase_Impl.this.mCallbacks != null)
        {
          int size = OfflinePkgDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback)OfflinePkgDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
          }
        }
      }
      
      protected void onCreate(SupportSQLiteDatabase database)
      {
        if (OfflinePkgDatabase_Impl.this.mCallbacks != null)
        {
          int size = OfflinePkgDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback)OfflinePkgDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
          }
        }
      }
      
      public void onOpen(SupportSQLiteDatabase database)
      {
        // The open database is stored and the invalidation tracker is set up on it before any
        // callback runs.
        OfflinePkgDatabase_Impl.this.mDatabase = database;
        OfflinePkgDatabase_Impl.this.internalInitInvalidationTracker(database);
        if (OfflinePkgDatabase_Impl.this.mCallbacks != null)
        {
          int size = OfflinePkgDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback)OfflinePkgDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
          }
        }
      }
      
      public void onPostMigrate(SupportSQLiteDatabase database) {}
      
      public void onPreMigrate(SupportSQLiteDatabase database)
      {
        DBUtil.dropFtsSyncTriggers(database);
      }
      
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database)
      {
        // Each expected column has a SQL type, a NOT NULL flag and a primary-key position, which
        // is 1 only for url and 0 for every other column.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(9);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        columns.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, 1));
        columns.put("pkgId", new TableInfo.Column("pkgId", "INTEGER", true, 0, null, 1));
        columns.put("pkgVersion", new TableInfo.Column("pkgVersion", "INTEGER", true, 0, null, 1));
        columns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columns.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, 1));
        columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        columns.put("headers", new TableInfo.Column("headers", "TEXT", true, 0, null, 1));
        TableInfo expectedInfo = new TableInfo("offline_pkg_res_record", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo existingInfo = TableInfo.read(database, "offline_pkg_res_record");
        // Any difference from the table read from disk fails validation, and the message shows
        // both layouts.
        if (!expectedInfo.equals(existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_pkg_res_record(com.braratra.offlinepkg.db.entity.OfflinePkgResRecord).\n Expected:\n" + expectedInfo + "\n" + " Found:\n" + existingInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5ab333164adf6c253853188f1e40076", "c2d4880a4b631e8b7cc9e61647e4756a");
    // The SQLite helper gets Room's context and name, with the RoomOpenHelper as its callback, so
    // open-time events reach the delegate above.
    SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
  }
}
