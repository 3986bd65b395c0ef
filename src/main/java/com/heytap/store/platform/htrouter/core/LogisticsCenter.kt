package com.heytap.store.platform.htrouter.core

/**
 * Tells whether the store's route tables were registered by name (StorePlatformInit) rather than
 * found by scanning the app's classes.
 */
object LogisticsCenter {

    @JvmStatic
    var registeredByPlugin = false
        private set

    @JvmStatic
    fun markRegisteredByPlugin() {
        registeredByPlugin = true
    }
}
