/*
 * Shares one default-network callback among its observers: the first added observer registers it
 * with the ConnectivityManager, and removing the last one unregisters it. Each onAvailable or
 * onLost posts one task to the main looper that reads the state afresh through getNetworkInfo and
 * hands the same result to every observer. The observer list is copy-on-write, so a posted loop
 * can run while addObserver and delObserver change it; registration itself is guarded by the
 * instance's lock.
 */
package com.heytap.store.base.core.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.store.platform.tools.ContextGetterUtils;

import java.net.Inet4Address;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the default network while observers are registered and tells each of them the new state
 * on the main thread; {@link #getNetworkInfo()} reads the state now.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final List<NetworkObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * dispatch posts through this handler so observers are notified on the main thread whatever
     * thread the system callback runs on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null before the first observer, after the last one is removed, or when registration threw.
     */
    @Nullable
    private ConnectivityManager.NetworkCallback callback;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(@Nullable NetworkObserver observer) {
        // Null and duplicate observers are ignored, so an observer added twice is notified once
        // and one delObserver removes it.
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (callback == null) {
            ConnectivityManager manager = connectivity();
            // The observer stays listed without a callback; the next addObserver tries to register
            // again.
            if (manager == null) {
                return;
            }
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    dispatch();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    dispatch();
                }
            };
            try {
                manager.registerDefaultNetworkCallback(callback);
            } catch (RuntimeException e) {
                callback = null;
            }
        }
    }

    public synchronized void delObserver(@Nullable NetworkObserver observer) {
        observers.remove(observer);
        // Unregisters only once the last observer is gone.
        if (observers.isEmpty() && callback != null) {
            ConnectivityManager manager = connectivity();
            try {
                if (manager != null) {
                    manager.unregisterNetworkCallback(callback);
                }
            } catch (RuntimeException ignored) {
                // already unregistered
            }
            // Cleared even when unregistering threw, so the next addObserver registers a fresh
            // callback.
            callback = null;
        }
    }

    /** The network state now, with the device's IPv4 address on the default network ("" when it has none). */
    public ConnectivityManagerProxy.SimpleNetworkInfo getNetworkInfo() {
        Context context = ContextGetterUtils.INSTANCE.getApp();
        ConnectivityManagerProxy.SimpleNetworkInfo info = ConnectivityManagerProxy.getSimpleNetworkInfo(context);
        // Availability and wifi come from the proxy's check; only the address is added here.
        return new ConnectivityManagerProxy.SimpleNetworkInfo(info.isAvailable(), info.isWifi(), ipAddress());
    }

    private void dispatch() {
        // The state is read when the task runs, and each system event posts its own task, so two
        // quick events give two notifications.
        mainHandler.post(() -> {
            ConnectivityManagerProxy.SimpleNetworkInfo info = getNetworkInfo();
            for (NetworkObserver observer : observers) {
                observer.notify(info);
            }
        });
    }

    private String ipAddress() {
        ConnectivityManager manager = connectivity();
        if (manager == null) {
            return "";
        }
        LinkProperties properties = manager.getLinkProperties(manager.getActiveNetwork());
        if (properties == null) {
            return "";
        }
        for (LinkAddress address : properties.getLinkAddresses()) {
            if (address.getAddress() instanceof Inet4Address && !address.getAddress().isLoopbackAddress()) {
                return address.getAddress().getHostAddress();
            }
        }
        return "";
    }

    @Nullable
    private ConnectivityManager connectivity() {
        Context context = ContextGetterUtils.INSTANCE.getApp();
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
