package com.cdo.oaps.api;

/**
 * Stands in for the app-market link SDK (OAPS; not served by any registry). It keeps the caller's
 * origin and key; market links are opened as plain ACTION_VIEW intents by the other stand-ins.
 */
public final class Oaps {
    private static volatile String sOrigin = "";
    private static volatile String sKey = "";

    private Oaps() {
    }

    public static void init(String origin, String key) {
        sOrigin = origin == null ? "" : origin;
        sKey = key == null ? "" : key;
    }

    public static String getOrigin() {
        return sOrigin;
    }
}
