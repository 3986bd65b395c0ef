package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's request options (not served by any registry): which
 * provider is asked, whether an address is looked up, and how often a started client repeats.
 */
public class LocationClientOption {

    /**
     * Battery_Saving asks the network provider, and the GPS provider (where GPS is opened) only when
     * the network provider is off.
     */
    public enum LocationMode {
        Battery_Saving
    }

    LocationMode locationMode = LocationMode.Battery_Saving;
    boolean openGps;
    boolean isNeedAddress;
    int scanSpan;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /**
     * Lets the client fall back to the GPS provider.
     */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * The coordinate system asked for. The platform's fixes are WGS84 and this stand-in converts
     * none, so it keeps nothing here: each result names the system its coordinates are in.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * Looks up the address of each fix through the platform's Geocoder.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /**
     * Milliseconds between the fixes of a started client; under 1000 the client gives one fix.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
