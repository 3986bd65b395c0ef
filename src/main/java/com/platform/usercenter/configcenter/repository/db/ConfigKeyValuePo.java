/*
 * Row of the config key-value table, read and written through ConfigKeyValueDao.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored config value under its key.
 */
@Entity(tableName = ConfigDbConstant.TABLE_KEY_VALUE)
public class ConfigKeyValuePo {

    /**
     * Stays 0 until stored; the insert turns 0 into a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String key;
    public String value;
    public int version;
    public String extra;
}
