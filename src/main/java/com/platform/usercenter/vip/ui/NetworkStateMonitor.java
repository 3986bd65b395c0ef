/*
 * Listens for networks with cellular or Wi-Fi transport through a ConnectivityManager callback and
 * posts a connected flag on the EVENT_NETWORK_STATE bus channel. The constructor adds the monitor
 * as an observer of the fragment's lifecycle, so the fragment's onDestroy unregisters the
 * callback. Registration happens only when registerNetwork is called. Both onAvailable and onLost
 * post NetInfoHelper's current connectivity check, not a value taken from the network passed to
 * the callback.
 */
package com.platform.usercenter.vip.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.net.NetInfoHelper;

public class NetworkStateMonitor extends ConnectivityManager.NetworkCallback implements DefaultLifecycleObserver {

    public static final String EVENT_NETWORK_STATE = "eventNetworkState";
    private final ConnectivityManager connectivityManager;
    final NetworkRequest networkRequest;
    private boolean isConnectNet;

    public NetworkStateMonitor(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
        isConnectNet = false;
        // A request with several transport types matches a network that has any one of them, so
        // either a cellular or a Wi-Fi network triggers the callbacks.
        networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // getSystemService may return null, which is why registerNetwork and unregisterNetwork
        // check the manager before using it.
        connectivityManager = (ConnectivityManager) McBaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        // Subscribers get the helper's overall check on the application context, not simply true
        // for this network.
        LiveEventBus.get(EVENT_NETWORK_STATE).post( NetInfoHelper.isConnectNet(McBaseApp.getContext()));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unregisterNetwork();
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        // Posts the helper's current check, so another matched network that is still up keeps the
        // state true.
        isConnectNet = NetInfoHelper.isConnectNet(McBaseApp.getContext());
        LiveEventBus.get(EVENT_NETWORK_STATE).post(isConnectNet);
    }

    public void registerNetwork() {
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(networkRequest, this);
        }
    }

    public void unregisterNetwork() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(this);
        }
    }
}
