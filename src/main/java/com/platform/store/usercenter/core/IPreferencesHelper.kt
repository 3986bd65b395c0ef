package com.platform.store.usercenter.core

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences management encapsulation tool class
 */
interface IPreferencesHelper {

    /**
     * Sets the mode used by getSharedPreferences. In SPreferencesProvider only the first call
     * takes effect, and later calls are ignored whatever mode they pass.
     */
    fun init(context: Context, isDebug: Boolean, mode: Int)

    /**
     * Gets the default value of SharedPreferences
     *
     * @return SharedPreferences value
     */
    fun getDefaultSharedPreferences(context: Context): SharedPreferences

    /**
     * Get a file value of SharedPreferences
     *
     * @param fileName The file name
     * @return SharedPreferences value
     */
    fun getSharedPreferences(context: Context, fileName: String): SharedPreferences

    /**
     * Data migration ,SharedPreferences To SharedPreferences
     *
     * @param sharedPreferences1 new sp
     * @param sharedPreferences2 old sp
     * @return boolean true Migration successfully, false Migrate fail
     */
    fun migrationSharedPreferences(sharedPreferences1: SharedPreferences, sharedPreferences2: SharedPreferences): Boolean
}
