/*
 * Holds the single Room database for config key/value rows and hands out its DAO. getInstance
 * builds the database lazily with double-checked locking on the volatile field and turns off
 * write-ahead logging. It builds only when called on the main thread; a call from another thread
 * before then returns null.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

@Database(entities = {ConfigKeyValuePo.class},version = 1)
public abstract class ConfigDatabase extends RoomDatabase {

    private static volatile ConfigDatabase INSTANCE;

    public static ConfigDatabase getInstance() {
        if (INSTANCE == null && BackgroundExecutor.isMainThread()) {
            synchronized (ConfigDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(McBaseApp.getContext(), ConfigDatabase.class, ConfigDbConstant.DATABASE_NAME).build();
                    INSTANCE.getOpenHelper().setWriteAheadLoggingEnabled(false);
                }
            }
        }
        return INSTANCE;
    }

    public abstract ConfigKeyValueDao getKeyValueDao();


}
