package com.heytap.store.platform.tools

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Gson helpers. Parsing failures are logged and give null rather than throwing.
 */
object GsonUtils {

    private const val TAG = "GsonUtils"

    private val gson: Gson by lazy { createGson() }

    @JvmStatic
    fun createGson(): Gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun toJsonString(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = jsonToObject(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            LogUtils.e(TAG, "fromJson: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun <T> jsonToObject(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtils.e(TAG, "jsonToObject: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun <T> jsonToList(json: String?, clazz: Class<T>): List<T>? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, clazz).type)
        } catch (e: Exception) {
            LogUtils.e(TAG, "jsonToList: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun isJSONValid(json: String?): Boolean {
        if (json.isNullOrEmpty()) return false
        return try {
            val element = JsonParser.parseString(json)
            element.isJsonObject || element.isJsonArray
        } catch (e: Exception) {
            false
        }
    }
}
