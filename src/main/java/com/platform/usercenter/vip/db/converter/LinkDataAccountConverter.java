/*
 * Room converter pair mapping one LinkDataAccount to Gson JSON and back; null stays null in both
 * directions.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * Stores a jump link as a JSON text column.
 */
public class LinkDataAccountConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toJson(LinkDataAccount value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static LinkDataAccount fromJson(String json) {
        // A TypeToken of a plain class works the same as passing LinkDataAccount.class to Gson.
        return json == null ? null : GSON.fromJson(json, new TypeToken<LinkDataAccount>() {
        }.getType());
    }
}
