/*
 * Names the config database file and its key-value table.
 */
package com.platform.usercenter.configcenter.repository.db;

/**
 * Names of the config database.
 */
public final class ConfigDbConstant {

    public static final String DATABASE_NAME = "usercenter_config.db";
    /**
     * Must match the table named in the DAO's SQL.
     */
    public static final String TABLE_KEY_VALUE = "config_key_value_table";

    private ConfigDbConstant() {
    }
}
