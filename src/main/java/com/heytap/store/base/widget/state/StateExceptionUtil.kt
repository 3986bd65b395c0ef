/*
 * Classifies a throwable as a network failure for the state pages. UnknownHostException and every
 * other IOException, a Gson MalformedJsonException included, give true; anything else gives false.
 */
package com.heytap.store.base.widget.state

import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 动态判断异常是网络异常
 */
fun Throwable.isOStoreStateNetError(): Boolean {
    return when {
        this is UnknownHostException -> true
        this is IOException -> {
            when (this) {
                is SocketTimeoutException -> {
                    this !is MalformedJsonException
                }
                else -> true
            }
        }
        else -> false
    }
}
