/*
 * Room database for the vip module, holding five entity tables and exposing five DAOs through
 * abstract getters that Room implements. getInstance lazily builds one process-wide instance
 * stored in the file ucvip.db. The registered type converters let Room store the custom field
 * types used by the entities. Schema version 5 is declared, with one explicit migration from 1 to
 * 2.
 */
package com.platform.usercenter.vip.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.platform.usercenter.vip.data.entity.UserProfileInfo;
import com.platform.usercenter.vip.db.converter.Converters;
import com.platform.usercenter.vip.db.converter.LinkDataAccountConverter;
import com.platform.usercenter.vip.db.converter.ServiceGroupsConverter;
import com.platform.usercenter.vip.db.converter.UserInfoAppendInfoConverter;
import com.platform.usercenter.vip.db.dao.AppConfigDao;
import com.platform.usercenter.vip.db.dao.HomeServiceDao;
import com.platform.usercenter.vip.db.dao.MineServiceDao;
import com.platform.usercenter.vip.db.dao.UserInfoAppendDao;
import com.platform.usercenter.vip.db.dao.UserInfoDao;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.db.entity.MineServicePo;
import com.platform.usercenter.vip.db.entity.TabConfigEntity;
import com.platform.usercenter.vip.db.entity.UserInfoAppendInfoList;

@Database(entities = {TabConfigEntity.class, HomeServiceDbEntity.class,
        UserProfileInfo.class, UserInfoAppendInfoList.class, MineServicePo.class}, version = 5)
@TypeConverters({Converters.class, LinkDataAccountConverter.class,
        UserInfoAppendInfoConverter.class, ServiceGroupsConverter.class})
public abstract class VipDatabase extends RoomDatabase {

    private final static String DATABASE_NAME = "ucvip.db";
    // volatile, so that a thread which sees a non-null INSTANCE also sees the fully built database
    // from the double-checked locking below.
    private volatile static VipDatabase INSTANCE;

    public abstract AppConfigDao getAppConfigDao();

    public abstract HomeServiceDao getHomeServiceDao();

    public abstract MineServiceDao getMineServiceDao();

    public abstract UserInfoDao getUserProInfoDao();

    public abstract UserInfoAppendDao getUserProInfoAppendDao();


    public static VipDatabase getInstance(Context context) {
        // The first check skips the lock once the database is built. The second check, inside the
        // lock, stops two threads that both saw null from building two databases.
        if (INSTANCE == null) {
            synchronized (VipDatabase.class) {
                if (INSTANCE == null) {
                    // An upgrade from 1 to 2 runs MIGRATION_1_2. Any other step toward version 5
                    // with no registered path, such as 2 to 3, makes Room drop and recreate all
                    // tables through the destructive fallback, which loses the stored rows.
                    INSTANCE = Room.databaseBuilder(context, VipDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_1_2).build();

                    // Turns off write-ahead logging so that SQLite uses its rollback journal. This
                    // is set right after build, before any caller receives the instance.
                    INSTANCE.getOpenHelper().setWriteAheadLoggingEnabled(false);
                }
            }
        }

        return INSTANCE;
    }

    // Static field initialised when the class loads, so it exists before getInstance can run even
    // though it is declared after it.
    private static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates home_service with a single non-null TEXT primary key column. IF NOT EXISTS
            // keeps the statement from failing when the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `home_service` (`content` TEXT PRIMARY KEY NOT NULL)");
        }
    };
}
