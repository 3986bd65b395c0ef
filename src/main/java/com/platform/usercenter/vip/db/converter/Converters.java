/*
 * Room converter pair that stores a TabEntity list as a Gson JSON string and reads it back; null
 * passes through unchanged both ways.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.vip.data.entity.TabEntity;

import java.util.List;

/**
 * Stores the tab list as a JSON text column.
 */
public class Converters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toJson(List<TabEntity> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<TabEntity> fromJson(String json) {
        // The anonymous TypeToken keeps the List element type, so Gson builds TabEntity items.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<TabEntity>>() {
        }.getType());
    }
}
