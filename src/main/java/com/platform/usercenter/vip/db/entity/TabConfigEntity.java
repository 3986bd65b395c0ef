/*
 * Room row of tab_config, keyed by package name.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.platform.usercenter.vip.data.entity.TabEntity;

import java.util.List;

/**
 * Bottom tab configuration of one app package.
 */
@Entity(tableName = "tab_config")
public class TabConfigEntity {

    /**
     * The empty-string default keeps the non-null primary key set.
     */
    @PrimaryKey
    @NonNull
    public String pkgName = "";

    /**
     * Room needs a type converter for this list to fit in one column.
     */
    public List<TabEntity> tabs;
}
