package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's listener base (not served by any registry): the client
 * calls onReceiveLocation with each result on the main thread. This stand-in sends no hot-spot or
 * diagnostic messages, so those two do nothing unless a subclass overrides them.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
