/*
 * Backs the preferences-helper interface with MMKV. init must run first: it stores the mode and
 * points MMKV at an "mmkv" folder under the app files directory. After that, the getters hand out
 * MMKV instances typed as SharedPreferences. Migration copies a non-empty preferences store into
 * an MMKV target.
 */
package com.platform.store.mmkv

import android.content.Context
import android.content.SharedPreferences

import com.platform.store.usercenter.core.IPreferencesHelper
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

import java.security.InvalidParameterException
import java.util.concurrent.atomic.AtomicBoolean

object MMKVProvider : IPreferencesHelper {
    private var sMode = 1
    /**
     * Guards init so only the first call takes effect; later calls keep the first mode and log
     * level.
     */
    private var sIsInitialized = AtomicBoolean(false)

    override fun getDefaultSharedPreferences(context: Context): SharedPreferences {
        return MMKV.defaultMMKV()
    }

    override fun getSharedPreferences(context: Context, fileName: String): SharedPreferences {
        // The mode comes from init and is 1 until init sets it.
        return MMKV.mmkvWithID(fileName, sMode)
    }

    override fun init(context: Context, debugMode: Boolean, mode : Int) {
        // compareAndSet lets exactly one caller, even across threads, run the setup.
        if (sIsInitialized.compareAndSet(false, true)) {
            sMode = mode
            MMKV.initialize(context.filesDir.absolutePath + "/mmkv", if(debugMode) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone)
        }
    }

    override fun migrationSharedPreferences(
        sharedPreferences1: SharedPreferences,
        sharedPreferences2: SharedPreferences
    ): Boolean {
        val isEmpty = sharedPreferences1.all.isEmpty()
        return if (!isEmpty) {
            // The type check runs only when there is data to copy, so an empty source with a
            // non-MMKV target returns false without throwing.
            if (sharedPreferences2 !is MMKV) throw InvalidParameterException("2st parameter type must is MMKV")
            // Returns true only when the import reports at least one key copied.
            sharedPreferences2.importFromSharedPreferences(sharedPreferences1) > 0
        } else {
            false
        }
    }
}
