/*
 * Wraps one SharedPreferences instance as an IStore, turning typed reads into getter calls and
 * each write into a single-edit apply(). getValue and putValue dispatch on type. Primitives,
 * String and Set go to the matching typed method. Any other object is stored as JSON text through
 * Gson and parsed back with the requested class.
 */
package com.platform.store.usercenter.core

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

import com.google.gson.Gson

internal class StoreProxy(private val preferences: SharedPreferences) : IStore {

  /**
   * The primitive branches compare against javaPrimitiveType, so a caller passing the boxed class
   * (java.lang.Integer) falls through to the JSON branch. defValue must match the chosen type, or
   * its cast throws ClassCastException.
   */
  override fun <T : Any> getValue(key: String?, defValue: Any, clazz: Class<T>): Any? {
    if (clazz == Boolean::class.javaPrimitiveType) {
      return getBoolean(key, defValue as Boolean)
    } else if (clazz == Int::class.javaPrimitiveType) {
      return getInt(key, defValue as Int)
    } else if (clazz == Long::class.javaPrimitiveType) {
      return getLong(key, defValue as Long)
    } else if (clazz == Float::class.javaPrimitiveType) {
      return getFloat(key, defValue as Float)
    } else if (clazz == String::class.java) {
      return getString(key, defValue as String)
    } else if (clazz == Set::class.java) {
      return getStringSet(key, defValue as Set<String>)
    }
    // For other classes, a missing or empty string gives null rather than defValue. For example, a
    // stored {"a":1} read with a class that has field a yields an object with a = 1.
    val jsonString = getString(key, null)
    if (jsonString != null && jsonString.isNotEmpty()) {
      return Gson().fromJson(jsonString, clazz)
    }
    return null
  }

  /**
   * A null value is written as a null string, which the Android Editor treats like remove. For
   * example, putValue(k, 5) goes to putInt and putValue(k, 5L) goes to putLong.
   */
  override fun putValue(key: String?, `val`: Any?) {
    if (`val` == null) {
      putString(key, null)
    } else if (`val` is Boolean) {
      putBoolean(key, `val`)
    } else if (`val` is Int) {
      putInt(key, `val`)
    } else if (`val` is Long) {
      putLong(key, `val`)
    } else if (`val` is Float) {
      putFloat(key, `val`)
    } else if (`val` is String) {
      putString(key, `val`)
    } else if (`val` is Set<*>) {
      putStringSet(key, `val` as Set<String?>?)
    } else {
      // Other objects are serialized with a fresh Gson, so getValue with the same class can read
      // them back.
      putString(key, Gson().toJson(`val`))
    }
  }

  private fun edit(): Editor {
    return preferences.edit()
  }

  /**
   * Each write opens its own Editor and uses apply(), which updates memory at once and writes to
   * disk asynchronously, so no success or failure is returned to the caller.
   */
  override fun clear() {
    edit().clear().apply()
  }

  override operator fun contains(key: String?): Boolean {
    return preferences.contains(key)
  }

  override val all: Map<String?, *>
    get() = preferences.all

  override fun getString(key: String?, defVal: String?): String? {
    return preferences.getString(key, defVal)
  }

  override fun getStringSet(key: String?, defVals: Set<String?>?): Set<String?>? {
    return preferences.getStringSet(key, defVals)
  }

  override fun getInt(key: String?, defVal: Int): Int {
    return preferences.getInt(key, defVal)
  }

  override fun getLong(key: String?, defVal: Long): Long {
    return preferences.getLong(key, defVal)
  }

  override fun getFloat(key: String?, defVal: Float): Float {
    return preferences.getFloat(key, defVal)
  }

  override fun getBoolean(key: String?, defVal: Boolean): Boolean {
    return preferences.getBoolean(key, defVal)
  }

  override fun putString(key: String?, `val`: String?) {
    edit().putString(key, `val`).apply()
  }

  override fun putStringSet(key: String?, vals: Set<String?>?) {
    edit().putStringSet(key, vals).apply()
  }

  /**
   * A null number is stored as 0, and putBoolean stores false, instead of removing the key.
   */
  override fun putInt(key: String?, `val`: Int?) {
    edit().putInt(key, `val` ?: 0).apply()
  }

  override fun putLong(key: String?, `val`: Long?) {
    edit().putLong(key, `val` ?: 0L).apply()
  }

  override fun putFloat(key: String?, `val`: Float?) {
    edit().putFloat(key, `val` ?: 0f).apply()
  }

  override fun putBoolean(key: String?, `val`: Boolean?) {
    edit().putBoolean(key, `val` ?: false).apply()
  }

  override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
    preferences.registerOnSharedPreferenceChangeListener(listener)
  }

  override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }

  override fun remove(key: String?) {
    edit().remove(key).apply()
  }
}
