package com.platform.usercenter.vip.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Cache of the mine page: the whole card list response as one JSON row.
 */
@Entity(tableName = "mine_service")
public class MineServicePo {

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
