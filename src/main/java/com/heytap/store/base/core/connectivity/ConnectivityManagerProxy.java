package com.heytap.store.base.core.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity checks on the system ConnectivityManager; a missing service counts as no network. */
public class ConnectivityManagerProxy {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** An active network that reports itself available. */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    /** An active network that is connected. */
    public static boolean hasAvailableNet(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean checkNetworkState(Context context) {
        return hasAvailableNet(context);
    }

    /** "WIFI", "MOBILE" ... of the active network, "" without one. */
    public static String getTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null ? info.getTypeName() : "";
    }

    public static SimpleNetworkInfo getSimpleNetworkInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        return new SimpleNetworkInfo(info != null && info.isAvailable(),
                info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /** The network state handed to a NetworkObserver. */
    public static class SimpleNetworkInfo {
        private final boolean available;
        private final boolean wifi;
        private final String ipAddress;

        public SimpleNetworkInfo(boolean available, boolean wifi) {
            this(available, wifi, "");
        }

        public SimpleNetworkInfo(boolean available, boolean wifi, String ipAddress) {
            this.available = available;
            this.wifi = wifi;
            this.ipAddress = ipAddress;
        }

        /** The device's address on this network ("" when unknown). */
        public String getIpAddress() {
            return ipAddress;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isWifi() {
            return wifi;
        }
    }
}
