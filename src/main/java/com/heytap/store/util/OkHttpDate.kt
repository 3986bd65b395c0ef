package com.heytap.store.util

import okhttp3.Headers.Companion.headersOf
import java.util.Date

/** Parses an HTTP date header value (RFC 7231 and the older formats) the way OkHttp does. */
object OkHttpDate {

    fun parse(value: String?): Date? = value?.let { headersOf("Date", it).getDate("Date") }
}
