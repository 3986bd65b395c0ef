/*
 * Room row of user_info_append keyed by ssoid, holding a list of key/value items.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Extra profile items of one account, kept beside its UserProfileInfo.
 */
@Entity(tableName = "user_info_append")
public class UserInfoAppendInfoList {

    /**
     * The empty-string default keeps the non-null primary key set.
     */
    @PrimaryKey
    @NonNull
    public String ssoid = "";

    /**
     * Kept in one column through a converter such as UserInfoAppendInfoConverter.
     */
    public List<UserInfoAppendInfo> appendInfoList;

    @Keep
    public static class UserInfoAppendInfo {
        public String key;
        public String value;
    }
}
