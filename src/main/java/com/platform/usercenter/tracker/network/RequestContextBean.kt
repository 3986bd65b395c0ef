/*
 * Carries a user trace id; toJson renders the object with Gson and returns null if serialisation
 * throws.
 */
package com.platform.usercenter.tracker.network

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
open class RequestContextBean(val userTraceId: String) {
    fun toJson(): String? {
        return try {
            Gson().toJson(this)
        } catch (e: Throwable) {
            null
        }
    }
}
