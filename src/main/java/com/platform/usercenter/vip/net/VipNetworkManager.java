/*
 * Lazily creates one manager per process and, through it, one McNetworkModule built by
 * NetWorkModule.provideVipNetworkModule(). Both use double-checked locking: a volatile null check
 * without a lock, then a second check under a lock. That way concurrent first callers build only
 * one instance.
 */
package com.platform.usercenter.vip.net;

import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.vip.core.di.module.NetWorkModule;

/**
 * Process-wide network module of the member API, built on first use the same way the Dagger
 * NetWorkModule builds it.
 */
public final class VipNetworkManager {
    private static volatile VipNetworkManager sInstance;

    private volatile McNetworkModule networkModule;

    private VipNetworkManager() {
    }

    public static VipNetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (VipNetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new VipNetworkManager();
                }
            }
        }
        return sInstance;
    }

    public McNetworkModule getNetworkModule() {
        if (networkModule == null) {
            // Locks on the manager itself, apart from the class lock that guards sInstance.
            synchronized (this) {
                if (networkModule == null) {
                    networkModule = new NetWorkModule().provideVipNetworkModule();
                }
            }
        }
        return networkModule;
    }
}
