package com.heytap.store.payment.applike

/**
 * The pay module's start hook (StorePlatformInit starts each module's AppLike). The pay module's
 * services are found through the router tables StorePlatformInit loads, so it has nothing more to
 * start.
 */
class PayAppLike {
    fun onCreate() {
    }
}
