/*
 * Room converter pair mapping a ServiceGroupsBean list to a Gson JSON string and back, passing
 * null through unchanged.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.vip.data.entity.ServiceGroupsBean;

import java.util.List;

/**
 * Stores the service groups as a JSON text column.
 */
public class ServiceGroupsConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toJson(List<ServiceGroupsBean> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<ServiceGroupsBean> fromJson(String json) {
        // The TypeToken carries the generic element type; without it Gson would not know to build
        // ServiceGroupsBean items.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<ServiceGroupsBean>>() {
        }.getType());
    }
}
