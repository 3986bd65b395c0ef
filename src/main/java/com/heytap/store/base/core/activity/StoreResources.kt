package com.heytap.store.base.core.activity

import android.content.res.Configuration
import android.content.res.Resources

/**
 * The resources store pages read through: while [nightModeGlobalDisable] is set, store pages show
 * their day resources even when the system is in night mode (the host app clears it to follow
 * the system).
 */
object StoreResources {

    @JvmStatic
    var nightModeGlobalDisable: Boolean = true

    private var lastBase: Resources? = null
    private var lastDay: Resources? = null
    private var lastConfig: Configuration? = null

    /** [base] as it is, or a copy in day mode when night mode is disabled and [base] is in night mode. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getCustomResources(base: Resources): Resources {
        val config = base.configuration
        if (!nightModeGlobalDisable ||
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            return base
        }
        synchronized(this) {
            val cached = lastDay
            if (cached != null && lastBase === base && lastConfig == config) return cached
            val dayConfig = Configuration(config)
            dayConfig.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
            val day = Resources(base.assets, base.displayMetrics, dayConfig)
            lastBase = base
            lastConfig = Configuration(config)
            lastDay = day
            return day
        }
    }
}
