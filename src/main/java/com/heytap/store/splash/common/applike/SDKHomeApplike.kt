package com.heytap.store.splash.common.applike

/**
 * The SDK home module's start hook (OStoreSDKInitializer starts it). Its page is found through the
 * router tables the initializer names, so it has nothing more to start.
 */
class SDKHomeApplike {
    fun onCreate() {
    }
}
