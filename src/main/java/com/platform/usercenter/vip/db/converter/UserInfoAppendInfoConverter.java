/*
 * Room converter pair that turns the key/value items of UserInfoAppendInfoList into a Gson JSON
 * string and back; null passes through both ways.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.vip.db.entity.UserInfoAppendInfoList;

import java.util.List;

/**
 * Stores the extra profile items as a JSON text column.
 */
public class UserInfoAppendInfoConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toJson(List<UserInfoAppendInfoList.UserInfoAppendInfo> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<UserInfoAppendInfoList.UserInfoAppendInfo> fromJson(String json) {
        // The TypeToken keeps the nested element type, so each JSON object becomes a
        // UserInfoAppendInfo.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<UserInfoAppendInfoList.UserInfoAppendInfo>>() {
        }.getType());
    }
}
