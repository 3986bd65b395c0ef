/*
 * Reads single string settings from the app_settings table of the provider named by
 * ProviderAuthorityUtils and parses the timestamp ones as Long. A failure at any step falls back
 * to an empty string and then to 0L.
 */
package com.oplus.usagecalculate.utils

import android.content.Context
import android.net.Uri

object ProviderSettings {


    /**
     * These are evaluated once, on first use of the object, so the authority stays fixed for the
     * life of the process.
     */
    private val authority = ProviderAuthorityUtils.getAuthority()
    private val authorityUri = Uri.parse("content://$authority")
    private val settingsUri = Uri.withAppendedPath(authorityUri, "app_settings")

    private fun querySettingValue(context: Context, key: String): String {
        var value = ""
        try {
            ProviderAuthorityUtils.getContentProviderClient(context, authorityUri)
                ?.query(settingsUri, arrayOf("value"), "key=?", arrayOf(key), null)?.use {
                    // Only the first matching row is read; with no row the value stays empty.
                    if (it.moveToFirst()) {
                        value = it.getString(it.getColumnIndex("value"))
                    }
                }
        } catch (ignore: Throwable) {

        }
        return value
    }

    fun getPrivacyAgreeTime(context: Context): Long {
        return try {
            // An empty or non-numeric value makes toLong throw, which gives 0L.
            querySettingValue(context, "privacy_user_agree_time").toLong()
        } catch (ignore: Throwable) {
            0L
        }
    }

    fun getRestartTimeFromClose(context: Context): Long {
        return try {
            querySettingValue(context, "restart_time_from_close").toLong()
        } catch (ignore: Throwable) {
            0L
        }
    }
}
