/*
 * Resolves the current locale from the context's resource configuration and exposes its country
 * code.
 */
package com.platform.usercenter.mctools.device

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleHelper {
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val configLocales = context.resources.configuration
        val localeList = ConfigurationCompat.getLocales(configLocales)
        // Uses the first configured locale, or the default if that entry is null, and an empty
        // list falls back to the legacy single-locale field.
        return if (!localeList.isEmpty) {
            localeList[0] ?: Locale.getDefault()
        } else {
            configLocales.locale ?: Locale.getDefault()
        }
    }

    @JvmStatic
    fun getCountry(context: Context): String {
        return getLocale(context).country
    }
}
