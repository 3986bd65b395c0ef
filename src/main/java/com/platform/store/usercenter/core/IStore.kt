package com.platform.store.usercenter.core

import android.content.SharedPreferences.OnSharedPreferenceChangeListener

/**
 * Key-value store over one SharedPreferences file. In StoreProxy, getValue matches clazz against
 * the primitive Boolean, Int, Long and Float classes, String and the Set interface. On a match,
 * defValue must have that type or the cast throws. Wrapper classes such as java.lang.Integer, and
 * any other class, take the JSON path: the entry is read as a string and parsed with Gson, and
 * null is returned (defValue is ignored) when it is missing or empty. putValue(key, null) stores a
 * null string, which SharedPreferences treats as remove(key). A null passed to putInt, putLong,
 * putFloat or putBoolean stores 0, 0L, 0f or false instead of removing the key. Every write uses
 * apply(), so it is visible in memory at once and written to disk later.
 */
interface IStore {

    /**
     * Retrieve the required values
     *
     * @param key      Indexes to the required values
     * @param defValue The default value to be returned when it fails to be found
     * @param clazz    Class type of data
     * @return Required values
     */
    fun <T : Any> getValue(key: String?, defValue: Any, clazz: Class<T>): Any?

    /**
     * Save values
     *
     * @param key The index of the value to be saved
     * @param val saved values
     */
    fun putValue(key: String?, `val`: Any?)

    /**
     * Clear all data information
     */
    fun clear()

    /**
     * Check for a data item
     *
     * @param key Data item index
     * @return If (false) is not included
     */
    operator fun contains(key: String?): Boolean

    /**
     * All data records
     *
     * @return Returns a set of all recorded data items
     */
    val all: Map<String?, *>?

    /**
     * Retrieve the specified string item Obtains the specified string entry
     *
     * @param key    Data item key
     * @param defVal The value returned when the data item is not found
     * @return Data item value
     */
    fun getString(key: String?, defVal: String?): String?

    /**
     * Gets the specified string collection
     *
     * @param key     Data item key
     * @param defVals The value returned when the data item is not found
     * @return Data item value
     */
    fun getStringSet(key: String?, defVals: Set<String?>?): Set<String?>?

    /**
     * Obtain specified int data
     *
     * @param key    Data item key
     * @param defVal The value returned when the data item is not found
     * @return Data item value
     */
    fun getInt(key: String?, defVal: Int): Int

    /**
     * Retrieve specified long data
     *
     * @param key    Data item key
     * @param defVal The value returned when the data item is not found
     * @return Data item value
     */
    fun getLong(key: String?, defVal: Long): Long

    /**
     * Gets the specified float data
     *
     * @param key    Data item key
     * @param defVal The value returned when the data item is not found
     * @return Data item value
     */
    fun getFloat(key: String?, defVal: Float): Float

    /**
     * Obtains the specified Boolean data
     *
     * @param key    Data item key
     * @param defVal The value returned when the data item is not found
     * @return Data item value
     */
    fun getBoolean(key: String?, defVal: Boolean): Boolean

    /**
     * Save the specified string data
     *
     * @param key Data item key
     * @param val Value to be saved
     */
    fun putString(key: String?, `val`: String?)

    /**
     * Save the specified string aggregation data
     *
     * @param key  Data item key
     * @param vals The set of values to be saved
     */
    fun putStringSet(key: String?, vals: Set<String?>?)

    /**
     * Saves the specified numeric (int) value.
     *
     * @param key Data item key
     * @param val Numbers to be saved
     */
    fun putInt(key: String?, `val`: Int?)

    /**
     * Save specified numeric (long) values
     *
     * @param key Data item key
     * @param val Value to be saved
     */
    fun putLong(key: String?, `val`: Long?)

    /**
     * Stores the specified numeric (float) value.
     *
     * @param key Data item key
     * @param val Value to be saved
     */
    fun putFloat(key: String?, `val`: Float?)

    /**
     * Store the specified data (boolean) value
     *
     * @param key Data item key
     * @param val Value to be saved
     */
    fun putBoolean(key: String?, `val`: Boolean?)

    /**
     * Registered listening
     *
     * @param listener Monitor the callback function
     */
    fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener)

    /**
     * Unlock listening
     *
     * @param listener Monitor the callback function
     */
    fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener)

    /**
     * Deletes data of a specified item
     *
     * @param key Data item key
     */
    fun remove(key: String?)
}
