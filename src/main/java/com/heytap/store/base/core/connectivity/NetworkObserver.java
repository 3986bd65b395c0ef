package com.heytap.store.base.core.connectivity;

/** Told the network state each time the default network changes (NetworkMonitor). */
public interface NetworkObserver {
    void notify(ConnectivityManagerProxy.SimpleNetworkInfo info);
}
