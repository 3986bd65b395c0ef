/*
 * Answers typed config reads from the shared LocalConfigHandler.map, which maps a config name to
 * its entries. Every read goes through getValue, which treats a missing or empty value as absent.
 * Each typed method then parses that value or falls back to its caller's default, resource string
 * or resource colour. registerLocalDbService stores the host's database service in
 * LocalConfigHandler, and the view model is created on first use.
 */
package com.heytap.store.business.config.service

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.heytap.store.business.config.viewmodel.ConfigViewModel
import com.heytap.store.business.config.viewmodel.LocalConfigHandler
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.business.configservice.LocalConfigDbService

/**
 * IConfigService over the configs ConfigViewModel has pulled (LocalConfigHandler.map: config name
 * to its key/value entries). Registered in the store's route tables under /configcomponent/configservice.
 */
class ConfigServiceImpl : IConfigService {

    private val configViewModel: ConfigViewModel by lazy { ConfigViewModel() }

    /**
     * There is no setup, since the reads use LocalConfigHandler's state directly.
     */
    override fun init(context: Context?) {
    }

    override fun getConfigViewModel(): IConfigViewModel = configViewModel

    override fun registerLocalDbService(localConfigDbService: LocalConfigDbService?) {
        // This is stored in the shared LocalConfigHandler, so it holds for the whole process and
        // not just this instance.
        LocalConfigHandler.localConfigService = localConfigDbService
    }

    private fun getValue(config: String?, key: String?): String? {
        if (config == null || key == null) return null
        // An empty string counts as missing, so "" falls through to the caller's default.
        return LocalConfigHandler.map[config]?.get(key)?.takeIf { it.isNotEmpty() }
    }

    override fun getStringConfig(config: String?, key: String?, defaultString: String?): String? {
        return getValue(config, key) ?: defaultString
    }

    override fun getStringConfig(config: String?, context: Context?, key: String?, resId: Int): String? {
        // A null context gives null when the config has no value.
        return getValue(config, key) ?: context?.getString(resId)
    }

    override fun getColorConfig(config: String?, context: Context?, key: String?, resId: Int): Int? {
        // An unparsable value such as "red1" falls back to the resource colour just as a missing
        // one does.
        return parseColor(getValue(config, key)) ?: context?.let { ContextCompat.getColor(it, resId) }
    }

    override fun getColorConfigWithDefaultColor(config: String?, key: String?, defaultColor: Int): Int {
        return parseColor(getValue(config, key)) ?: defaultColor
    }

    override fun getSwitchConfig(config: String?, key: String?, defBoolean: Boolean): Boolean {
        // Lowercasing makes "TRUE" match, while a value like "yes" returns defBoolean.
        return when (getValue(config, key)?.lowercase()) {
            "1", "true" -> true
            "0", "false" -> false
            else -> defBoolean
        }
    }

    private fun parseColor(value: String?): Int? {
        if (value == null) return null
        // Color.parseColor throws IllegalArgumentException on an unknown colour string. It is
        // caught here and returned as null, so callers use their fallback.
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
