/*
 * Room row holding one account's profile, one row per ssoid; linkInfo and serviceGroups are an
 * object and a list, so Room can store them only through type converters registered on the
 * database.
 */
package com.platform.usercenter.vip.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

/**
 * Profile of the signed-in account as shown on the member pages.
 */
@Keep
@Entity(tableName = "user_profile_info")
public class UserProfileInfo {

    @PrimaryKey
    @NonNull
    public String ssoid = "";

    public String userName;

    public String avatarUrl;

    public LinkDataAccount linkInfo;

    public List<ServiceGroupsBean> serviceGroups;
}
