package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the Baidu location SDK's client (not served by any registry; the SDK needs its
 * native libraries and Baidu's location server, neither of which is here). It hands on to the
 * platform: one update from the LocationManager's provider that the options pick, then, when an
 * address is asked for, the Geocoder's address of that fix, looked up on a worker thread. Each
 * result, or a failure that says what went wrong, goes to the registered listeners on the main
 * thread; a started client repeats after the option's scan span.
 */
public class LocationClient {
    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<BDAbstractLocationListener> listeners = new LinkedHashSet<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;
    /** Counts the stops, so that a fix or an address asked for before a stop is not delivered. */
    private volatile int stopCount;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            onFix(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable nextFix = this::requestFix;

    /**
     * The SDK locates only once the app says the user agreed to its privacy policy.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("the user has not agreed to the location privacy policy");
        }
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestFix();
    }

    public void stop() {
        started = false;
        stopCount++;
        mainHandler.removeCallbacksAndMessages(null);
        locationManager().removeUpdates(fixListener);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private void requestFix() {
        int stops = stopCount;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(new BDLocation("no location permission"), stops);
            return;
        }
        String provider = pickProvider(locationManager());
        if (provider == null) {
            deliver(new BDLocation("location service is off"), stops);
            return;
        }
        locationManager().requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
    }

    /**
     * Battery_Saving takes the network provider; the GPS provider only when the options open GPS
     * and the network provider is off.
     */
    private String pickProvider(LocationManager manager) {
        if (option.locationMode == LocationClientOption.LocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    private void onFix(Location fix) {
        int stops = stopCount;
        BDLocation location = new BDLocation("fix from the " + fix.getProvider() + " provider");
        location.setFix(fix);
        if (!option.isNeedAddress) {
            deliver(location, stops);
            return;
        }
        Thread geocoding = new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.setAddress(addresses.get(0));
                } else {
                    location.setLocTypeDescription(location.getLocTypeDescription() + ", no address for it");
                }
            } catch (IOException | IllegalArgumentException e) {
                location.setLocTypeDescription(location.getLocTypeDescription() + ", address lookup failed: " + e.getMessage());
            }
            deliver(location, stops);
        }, "LocationClient-geocoder");
        geocoding.setDaemon(true);
        geocoding.start();
    }

    private void deliver(BDLocation location, int stops) {
        mainHandler.post(() -> {
            if (!started || stops != stopCount) {
                return;
            }
            List<BDAbstractLocationListener> receivers;
            synchronized (listeners) {
                receivers = new ArrayList<>(listeners);
            }
            for (BDAbstractLocationListener listener : receivers) {
                listener.onReceiveLocation(location);
            }
            if (started && stops == stopCount && option.scanSpan >= 1000) {
                mainHandler.postDelayed(nextFix, option.scanSpan);
            }
        });
    }
}
