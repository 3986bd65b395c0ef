package com.heytap.store.platform.tools;

/** Told by NetworkChangedReceiver when the network goes away or comes (back). */
public interface OnNetworkStatusChangedListener {

    void onDisconnected();

    void onConnected(SimpleNetworkInfo info);
}
