/*
 * Picks the wellbeing provider authority by ROM type and acquires clients for it, returning null
 * when acquisition fails instead of throwing.
 */
package com.oplus.usagecalculate.utils

import android.content.ContentProviderClient
import android.content.Context
import android.net.Uri

object ProviderAuthorityUtils {
    fun getContentProviderClient(context: Context, uri: Uri): ContentProviderClient? {
        var client: ContentProviderClient? = null
        try {
            // An unstable client lets the caller survive the provider process dying, and the
            // caller is responsible for releasing it.
            client = context.contentResolver.acquireUnstableContentProviderClient(uri)
        } catch (ignore: SecurityException) {
            AppLogger.e("ProviderAuthorityUtils", "getContentProviderClient exception $ignore")
        } catch (ignore: Exception) {
            AppLogger.e("ProviderAuthorityUtils", "getContentProviderClient exception $ignore")
        }
        return client
    }

    fun getAuthority(): String {
        return if (RomTypeChecker.isOplus()) {
            "com.oplus.WellBeingProvider"
        } else {
            "com.coloros.WellBeingProvider"
        }
    }
}
