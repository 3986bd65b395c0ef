/*
 * Stores and reads settings in an encrypted preferences file named after the app's package, and
 * saves objects as strings made by a pluggable Converter. Every reader and writer goes through
 * sp(), which yields null until onPreferencesReady has stored the instance. Until then, reads
 * return null or the given default and writes do nothing. initialize takes the Application and
 * must run once; a second call after preferences is set throws.
 */
package com.heytap.store.base.core.cache

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import java.lang.reflect.Type

object SharedPreHelper {

    private const val TAG = "SharedPreHelper"
    /**
     * Set by initialize. putObject, getObject and getListObject use it, so they need initialize to
     * have run first.
     */
    private lateinit var converter: Converter

    private var preferences: SharedPreferences? = null

    // Applies the changes and commits them synchronously
    private fun edit(action: SharedPreferences.Editor.() -> Unit) {
        // If sp() is null the action never runs and nothing is written, so no error reaches the
        // caller.
        sp()?.edit()?.apply {
            action(this)
            commit()
        }
    }

    @JvmStatic
    fun <T> getListObject(key: String, listType: Type): List<T>? =
        sp()?.getString(key, null)?.let { converter.toListObject(it, listType) }


    @JvmStatic
    fun <T : Any> getObject(key: String, clazz: Class<T>): T? =
        sp()?.getString(key, null)?.let { converter.toObject(it, clazz) }

    @JvmStatic
    fun getString(key: String): String? = sp()?.getString(key, null)

    /**
     * Key names use AES256-SIV, which is deterministic, so equal names map to the same stored key
     * and lookups work; values use AES256-GCM. For package "a.b" the file is "a.b_preferences" and
     * the key alias "a.b_masterKeyAlias".
     */
    private fun createPreferences(context: Application): SharedPreferences {
        return EncryptedSharedPreferences.create(
            getSharedPreferencesFileName(context),
            getMasterKeyAlias(context),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun putObject(key: String, obj: Any) {
        converter.run {
            val jsonString = toJsonString(obj)
            edit { putString(key, jsonString) }
        }
    }

    @JvmStatic
    internal fun sp(): SharedPreferences? {
        // Only logs; the caller still gets null and falls back to its default.
        if (preferences == null) {
            Log.e(
                TAG,
                "You have to initialize SharedPreHelper.initialize(context,PreferencesConverter) in Application first!!"
            )
        }
        return preferences
    }

    fun initialize(context: Application, converter: Converter) {
        // Guarded by preferences alone, so the check passes until onPreferencesReady has stored an
        // instance.
        if (preferences != null) {
            throw IllegalStateException("Already initialized")
        }
        this.converter = converter
        cb.l.o {
            createPreferences(context)
        }.z(::onPreferencesReady, ::onInitError)
    }

    @JvmStatic
    fun getString(key: String, def: String): String? =
        sp()?.getString(key, def) ?: def

    @JvmStatic
    fun clearAll() {
        edit { clear() }
    }

    @JvmStatic
    fun containsKey(key: String): Boolean {
        return sp()?.contains(key) ?: false
    }

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean {
        return sp()?.getBoolean(key, def) ?: def
    }

    @JvmStatic
    fun getFloat(key: String, def: Float = 0f): Float {
        return sp()?.getFloat(key, def) ?: def
    }

    @JvmStatic
    fun getInt(key: String, def: Int): Int {
        return sp()?.getInt(key, def) ?: def
    }

    @JvmStatic
    fun getLong(key: String, def: Long): Long {
        return sp()?.getLong(key, def) ?: def
    }

    private fun getMasterKeyAlias(context: Context) =
        "${context.packageName}_masterKeyAlias"

    private fun getSharedPreferencesFileName(context: Context) =
        "${context.packageName}_preferences"

    private fun onPreferencesReady(sp: SharedPreferences) {
        this.preferences = sp
    }

    private fun onInitError(throwable: Throwable) {
        Log.e(TAG, throwable.toString())
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        edit { putBoolean(key, value) }
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        edit { putFloat(key, value) }
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        edit { putInt(key, value) }
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        edit { putLong(key, value) }
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        edit { putString(key, value) }
    }

    @JvmStatic
    fun remove(vararg keys: String) {
        // All removals share one commit. An empty keys array still commits, with no changes.
        edit { keys.forEach { remove(it) } }
    }

    /**
     * toObject and toListObject must be able to read what toJsonString writes, for the type the
     * value was saved as.
     */
    interface Converter {
        fun toJsonString(any: Any): String

        fun <T> toListObject(jsonString: String, listType: Type): List<T>

        fun <T : Any> toObject(jsonString: String, clazz: Class<T>): T
    }
}
