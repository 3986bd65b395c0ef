/*
 * Stand-in for the app-store link SDK's set-up (com.cdo.oaps.api.Oaps), which no registry serves:
 * it keeps the caller's origin; there is no app store on this device to talk to.
 */
package com.cdo.oaps.api;

public final class Oaps {
    private static volatile String origin;

    private Oaps() {
    }

    public static void init(String origin, String secret) {
        Oaps.origin = origin;
    }
}
