/*
 * Builds the fallback OkHttpClient used when no builder is supplied: 6-second connect timeout,
 * 10,000 ms read and write timeouts.
 */
package com.heytap.store.platform.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 构造默认的okhttp
 */
fun createDefaultClient(): OkHttpClient {
    return OkHttpClient.Builder().apply {
        // Connect is given in seconds and read/write in milliseconds, so 6 means 6 s and 10000L
        // means 10 s.
        connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
        readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
    }.build()
}

private const val DEFAULT_TIME_OUT = 6
private const val DEFAULT_READ_TIME_OUT = 10000L
