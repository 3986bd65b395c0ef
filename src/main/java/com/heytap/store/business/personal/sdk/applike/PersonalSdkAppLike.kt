package com.heytap.store.business.personal.sdk.applike

/**
 * The personal-settings module's start hook (StorePlatformInit starts each module's AppLike). Its
 * services are found through the router tables StorePlatformInit loads, so it has nothing more to
 * start.
 */
class PersonalSdkAppLike {
    fun onCreate() {
    }
}
