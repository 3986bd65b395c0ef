package com.heytap.store.platform.tools

import android.content.Context
import android.util.Log

/**
 * Store log facade over android.util.Log. Messages with no tag go under [DEFAULT_TAG].
 */
object LogUtils {

    private const val DEFAULT_TAG = "HTStore"

    @JvmStatic
    var isDebug = true

    @JvmStatic
    fun initHLogSDK(context: Context?, vararg args: Any?) {
        // The vendor log SDK is not part of this build; logging stays on android.util.Log.
    }

    @JvmStatic
    fun v(msg: String?) = v(DEFAULT_TAG, msg)

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (isDebug) Log.v(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (isDebug) Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun i(msg: String?) = i(DEFAULT_TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun w(msg: String?) = w(DEFAULT_TAG, msg)

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString(), tr)
    }
}
