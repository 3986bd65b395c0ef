/*
 * Stand-in for the account SDK's JSON helper (com.heytap.usercenter.accountsdk.utils.GsonUtil),
 * which no registry serves: the members the tree calls, on Gson. Kotlin, so that kotlinc finds it
 * under this per-SDK folder.
 */
package com.heytap.usercenter.accountsdk.utils

import com.google.gson.Gson

object GsonUtil {
    private val GSON = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = GSON.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = GSON.fromJson(json, type)
}
