package com.heytap.store.base.core.util.json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.Reader
import java.lang.reflect.Type

object Gsons {

    /**
     * Serializes null fields. toJson and every fromJson use it by default. It is public and
     * mutable, so createGson(builder) or callers can replace it.
     */
    var gson: Gson

    /**
     * Same naming and leniency as gson but omits null fields. Reached through toJson(..., false)
     * or getGson(false).
     */
    private var GSON_NO_NULLS: Gson

    init {
        gson = createGson()
        GSON_NO_NULLS = createGson(serializeNulls = false)
    }

    /**
     * 创建 Gson 对象，使用此方法创建的 Gson 均会使用 [FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES] 属性命名策略。
     * 如果设置了 [serializeNulls] 为 true，则新的 Gson 实例，会在序列化的时候使用 serializeNulls 特性。
     *
     * 使用说明 1：当使用 [GsonBuilder.serializeNulls] 序列化时会输出 null 值，这会导致对象大小变大。
     * Gson 在默认情况下会忽略为空的字段值。
     *
     * 使用说明 2：当未使用 [GsonBuilder.serializeNulls] 反序列化时，如果在输入的 json 中没有某个字段，
     * 则反序列化得到的属性对应的值为 null。
     *
     * 使用说明 3：当使用 [GsonBuilder.serializeNulls] 反序列化，如果输入的 json 中没有某个字段，则反序列
     * 化得到的属性对应的值为 null。
     */
    @JvmOverloads
    fun createGson(serializeNulls: Boolean = true): Gson {
        // Lenient parsing accepts input that strict JSON rejects, such as unquoted names. A field
        // userName maps to the key user_name.
        val gsonBuilder = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setLenient()
        if (serializeNulls) {
            gsonBuilder.serializeNulls()
        }
        return gsonBuilder.create()
    }

    fun getGson(serializeNulls: Boolean): Gson {
        return if (serializeNulls) gson else GSON_NO_NULLS
    }

    /**
     *  @param builder 创建Gson的Builder,两个 Gson 实例均由它创建
     */
    fun createGson(builder: GsonBuilder) {
        gson = builder.create()
        GSON_NO_NULLS = builder.create()
    }

    @JvmOverloads
    fun toJson(`object`: Any?, includeNulls: Boolean = true): String {
        return if (includeNulls) gson.toJson(`object`) else GSON_NO_NULLS.toJson(`object`)
    }

    fun <V> fromJson(json: String?, type: Class<V>?): V = gson.fromJson(json, type)

    fun <V> fromJson(json: String?, type: Type?): V = gson.fromJson(json, type)

    fun <V> fromJson(reader: Reader?, type: Class<V>?): V = gson.fromJson(reader, type)

    fun <V> fromJson(reader: Reader?, type: Type?): V = gson.fromJson(reader, type)
}
