package com.platform.sdk.center.preload;

/**
 * Stands in for the VIP center SDK's location callback of its preload module (not served by any
 * registry): the host app hands in where the user is, as latitude and longitude strings.
 */
public interface ILocationCallback {
    String getLatitude();

    String getLongitude();
}
