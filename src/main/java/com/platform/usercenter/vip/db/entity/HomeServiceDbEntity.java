package com.platform.usercenter.vip.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Older cache of the home page: the whole page as one JSON row (table created by MIGRATION_1_2).
 */
@Entity(tableName = "home_service")
public class HomeServiceDbEntity {

    @PrimaryKey
    @NonNull
    private String content = "";

    @NonNull
    public String getContent() {
        return content;
    }

    public void setContent(@NonNull String content) {
        this.content = content;
    }
}
