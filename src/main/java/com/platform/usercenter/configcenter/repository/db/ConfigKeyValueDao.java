/*
 * Room access to the key-value table: look up one row by key, insert a row, or update a row by id.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Reads and writes config values by key.
 */
@Dao
public interface ConfigKeyValueDao {

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM config_key_value_table WHERE `key` = :key LIMIT 1")
    ConfigKeyValuePo queryByKey(String key);

    @Insert
    long insert(ConfigKeyValuePo po);

    @Update
    int update(ConfigKeyValuePo po);
}
