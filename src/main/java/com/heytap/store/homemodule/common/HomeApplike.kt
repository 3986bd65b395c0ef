package com.heytap.store.homemodule.common

/**
 * The home module's start hook (OStoreSDKInitializer starts it). Its pages and services are found
 * through the router tables the initializer names, so it has nothing more to start.
 */
class HomeApplike {
    fun onCreate() {
    }
}
