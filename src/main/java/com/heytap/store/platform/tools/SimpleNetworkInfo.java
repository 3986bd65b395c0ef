package com.heytap.store.platform.tools;

/** The network state handed to OnNetworkStatusChangedListener. */
public class SimpleNetworkInfo {

    private final boolean available;
    private final boolean wifi;
    private final boolean roaming;
    private final boolean airplaneMode;
    private final NetworkType networkType;

    public SimpleNetworkInfo() {
        this(false, false, false, false, NetworkType.NETWORK_NO);
    }

    public SimpleNetworkInfo(boolean available, boolean wifi, boolean roaming, boolean airplaneMode,
                             NetworkType networkType) {
        this.available = available;
        this.wifi = wifi;
        this.roaming = roaming;
        this.airplaneMode = airplaneMode;
        this.networkType = networkType;
    }

    public Boolean isAvailable() {
        return available;
    }

    public boolean isWifi() {
        return wifi;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public boolean isAirplaneMode() {
        return airplaneMode;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }
}
