package com.heytap.store.platform.tools;

/** The network state handed to OnNetworkStatusChangedListener. */
public class SimpleNetworkInfo {

    private final boolean available;
    private final boolean wifi;
    private final boolean portal;
    private final boolean air;
    private final NetworkType networkType;

    public SimpleNetworkInfo() {
        this(false, false, false, false, NetworkType.NETWORK_NO);
    }

    public SimpleNetworkInfo(boolean available, boolean wifi, boolean portal, boolean air,
                             NetworkType networkType) {
        this.available = available;
        this.wifi = wifi;
        this.portal = portal;
        this.air = air;
        this.networkType = networkType;
    }

    public Boolean isAvailable() {
        return available;
    }

    public boolean isWifi() {
        return wifi;
    }

    /** The network asks for a sign-in page (captive portal) first. */
    public Boolean isPortal() {
        return portal;
    }

    /** Airplane mode is on. */
    public Boolean isAir() {
        return air;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }
}
