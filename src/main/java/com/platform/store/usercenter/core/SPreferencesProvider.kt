/*
 * Hands out SharedPreferences instances: the default store through AndroidX PreferenceManager, and
 * named files through the Context, opened with a mode fixed by the first init call.
 */
package com.platform.store.usercenter.core

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import java.util.concurrent.atomic.AtomicBoolean

/**
 * SharePreferences provider.
 */
internal object SPreferencesProvider : IPreferencesHelper {
    private val sIsInitialized = AtomicBoolean(false)
    private var sMode = Context.MODE_PRIVATE

    override fun init(context: Context, isDebug: Boolean, mode: Int) {
        // compareAndSet lets only the first init call set the mode; later calls, even with another
        // mode, are ignored, so every named file opens with that first mode.
        if (sIsInitialized.compareAndSet(false, true)) {
            sMode = mode
        }
    }

    override fun getDefaultSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun getSharedPreferences(context: Context, fileName: String): SharedPreferences {
        return context.getSharedPreferences(fileName, sMode)
    }

    override fun migrationSharedPreferences(
        sharedPreferences1: SharedPreferences,
        sharedPreferences2: SharedPreferences,
    ): Boolean {
        return false
    }
}
