/*
 * Room DAO whose one query empties the whole tab_config table.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface AppConfigDao {

    @Query("DELETE FROM tab_config")
    void deleteAll();
}
