/*
 * Gets a single location result from the platform LocationManager, reverse-geocodes it on a worker
 * thread, and sends a LocationInfoEntity, or null on failure, to each listener registered since
 * the last completion. getLocation registers a listener, then startLocationIfNeed resets the
 * statistics map, initializes once and asks the best enabled fine-accuracy provider for updates.
 * The static SystemLocationListener keeps only a weak reference back to this object and writes its
 * outcome into mStaMap. onLocComplete uploads that map, removes the update request and drains the
 * listener set, so each registered listener is called at most once.
 */
package com.platform.usercenter.support.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.CollectionsUtils;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 系统定位：获取经纬度后，通过反向地理编码解析城市，结果通过 LocationCompletedListener 回调。
 * 解析失败或定位不可用时回调 null。
 */
@Route(path = "/location/location_position")
public class UcLocationUtil implements IUcLocation {
    private static final String TAG = "UcLocationUtil";
    /**
     * These keys and values are written into mStaMap and sent by uploadStatistic, so changing a
     * string changes what the uploaded record carries.
     */
    private static final String RECORD = "record";
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    private static final String RESULT1 = "result1";
    private static final String RESULT = "result";
    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";
    private static final String OPERATE1 = "operate1";
    private static final String MY_ACTION = "my_action";
    private static final String OVERSEA_LOC = "oversea_loc";
    private static final String START_LOCATION1 = "startLocation1";
    private static final String ADDRESSES_IS_EMPTY = "addresses is empty";
    private static final String NO_LOC_PERMISSION = "no loc permission";
    private static final String ON_LOCATION_CHANGED = "onLocationChanged";
    private static final String LOCATION_ON_RECEIVE_LOCATION = " location onReceiveLocation";
    /**
     * Sent as the log_tag value of every statistics upload.
     */
    private static final String LOG_TAG_106 = "106";

    /**
     * 监听器集合，系统未提供一次性定位方式，采用集合存放，onLocComplete 回调时清空集合，保证后续再回调时不再回调
     */
    private final Set<SoftReference<LocationCompletedListener>> mLocComListenerReferenceSet = new HashSet<>();

    /**
     * Stays null until init runs; startSystemLocation then returns without requesting anything and
     * without completing listeners.
     */
    private LocationManager mLocationManager;
    /**
     * The same instance is passed to requestLocationUpdates and removeUpdates, and removal only
     * matches that exact object.
     */
    private SystemLocationListener mSystemLocationListener;

    /**
     * Ensures initLocationManager runs once; a later init call with another context is ignored.
     */
    private final AtomicBoolean mInitBoolean = new AtomicBoolean(false);
    // 统计
    private Map<String, String> mStaMap = new ConcurrentHashMap<>(0);

    /**
     * 初始化系统定位
     */
    private void initLocationManager(Context context) {
        // Falls back to the application-wide context, so a null caller context still yields a
        // LocationManager.
        if (context == null) {
            context = McBaseApp.getContext();
        }
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mSystemLocationListener = new SystemLocationListener(this);
    }

    /**
     * 初始化定位管理器，只执行一次
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // compareAndSet lets only the first caller initialize, even when several threads call init
        // at once.
        if (mInitBoolean.compareAndSet(false, true)) {
            initLocationManager(context);
        }
    }

    /**
     * Each call wraps the listener in a new SoftReference, and Reference keeps identity equality,
     * so registering one listener twice adds two entries and it is called twice. A listener
     * reclaimed before completion is skipped without a callback.
     */
    public void setLocationCompleteListener(LocationCompletedListener containerKey) {
        SoftReference<LocationCompletedListener> reference = new SoftReference<>(containerKey);
        mLocComListenerReferenceSet.add(reference);
    }

    // 回调时遍历集合然后移除
    private void onLocComplete(final LocationInfoEntity locationInfoEntity) {
        // Statistics are uploaded before any listener runs, so a listener that starts a new
        // request cannot reset mStaMap first.
        uploadStatistic();
        if (mLocationManager != null && mSystemLocationListener != null) {
            // Ends the update request from startSystemLocation; a later getLocation call requests
            // updates again.
            mLocationManager.removeUpdates(mSystemLocationListener);
        }
        // 保护，防止异常调用操作null
        if (mLocComListenerReferenceSet == null) {
            return;
        }

        int callbackSize = mLocComListenerReferenceSet.size();
        McLogUtil.d(TAG, "onLocComplete callback size: " + callbackSize);
        // The set is copied and cleared before callbacks run, so a listener that calls getLocation
        // inside onCompleted is added to the fresh set and waits for the next result instead of
        // modifying the set being iterated.
        Set<SoftReference<LocationCompletedListener>> pending = new HashSet<>(mLocComListenerReferenceSet);
        mLocComListenerReferenceSet.clear();
        Iterator<SoftReference<LocationCompletedListener>> iterator = pending.iterator();
        while (iterator.hasNext()) {
            SoftReference<LocationCompletedListener> next = iterator.next();
            if (next != null) {
                // Returns null once the garbage collector has reclaimed the listener; that entry
                // is then dropped without a callback.
                LocationCompletedListener locationCompletedListener = next.get();
                McLogUtil.d(TAG, "onLocComplete listener " + locationCompletedListener);
                if (locationCompletedListener != null) {
                    locationCompletedListener.onCompleted(locationInfoEntity);
                }
            }
            // Every entry is removed, including cleared or null references, so one completion
            // serves each pending listener once.
            iterator.remove();
        }
    }

    /**
     * 系统方式启动定位请求
     */
    @SuppressLint("MissingPermission")
    private void startSystemLocation() {
        if (mLocationManager == null) {
            return;
        }

        Criteria criteria = new Criteria();
        // No paid provider may be chosen, and fine accuracy is asked for; getBestProvider may
        // still return a coarser provider if no fine one is enabled.
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // With enabledOnly set to true, this returns null when no enabled provider meets the
        // criteria. Nothing is requested then, and pending listeners are completed with null.
        String bestProvider = mLocationManager.getBestProvider(criteria, true);
        McLogUtil.d(TAG, "startSystemLocation 方法执行。。。。。。。。: " + bestProvider);
        if (bestProvider != null) {
            // minTime is 5000 ms and minDistance is 0, so updates arrive at most every 5 s whether
            // or not the device moves, until onLocComplete removes the request.
            mLocationManager.requestLocationUpdates(bestProvider, 5000,
                    0, mSystemLocationListener);
        } else {
            McLogUtil.e(TAG, "No suitable location provider found.");
            onLocComplete(null);
        }
    }

    /**
     * 上传统计
     */
    private void uploadStatistic() {
        // Written outside the try so the action key is present even if upload throws.
        mStaMap.put(MY_ACTION, OVERSEA_LOC);
        try {
            mStaMap.put("log_tag", LOG_TAG_106);
            mStaMap.put("event_id", RECORD);
            // Any exception here is only logged, so listeners are still called afterwards.
            AutoTrace.Companion.get().upload(mStaMap);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 获取定位信息
     *
     * @param locationCompletedListener 定位完成回调
     */
    @Override
    public void getLocation(Context context, LocationCompletedListener locationCompletedListener) {
        McLogUtil.i(TAG, "getLocation");
        // The listener is registered before starting, so the synchronous null completion taken
        // when no provider is enabled still reaches it.
        setLocationCompleteListener(locationCompletedListener);
        startLocationIfNeed(context);
    }

    /**
     * 执行逻辑：重置统计->按需初始化->启动定位
     *
     * @param context
     */
    public void startLocationIfNeed(Context context) {
        // A fresh map per request drops keys left by an earlier request that has not completed
        // yet.
        mStaMap = new ConcurrentHashMap<>(0);
        // 初始化
        if (!mInitBoolean.get()) {
            init(context);
        }
        mStaMap.put(OPERATE1, START_LOCATION1);
        startLocation(context);
    }

    /**
     * 开始定位
     */
    public void startLocation(Context context) {
        // The context argument is not used here; the manager was bound during init.
        startSystemLocation();
    }

    @Override
    public void stopLocation() {

    }

    /**
     * 系统定位监听器
     */
    private static class SystemLocationListener implements LocationListener {
        /**
         * Weak so that the LocationManager holding this listener does not keep the utility object
         * reachable.
         */
        final WeakReference<UcLocationUtil> weakReference;

        public SystemLocationListener(UcLocationUtil locationUtil) {
            weakReference = new WeakReference<>(locationUtil);
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            // Kept despite @NonNull to guard callers that pass null anyway.
            if (location == null) {
                return;
            }

            // Returns when the utility was collected; no listener is then completed.
            UcLocationUtil locationUtil = weakReference.get();
            if (locationUtil == null) {
                return;
            }

            weakReference.get().mStaMap.put(RESULT1, ON_LOCATION_CHANGED);
            UcLocationUtil uCallbackLocUtil = weakReference.get();
            // An empty set means no caller is waiting, so geocoding is skipped.
            if (uCallbackLocUtil == null || uCallbackLocUtil.mLocComListenerReferenceSet.isEmpty()) {
                return;
            }

            // Geocoder.getFromLocation is blocking and may go to the network, so it runs off the
            // main thread.
            BackgroundExecutor.runOnWorkThread(() -> {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                McLogUtil.i(TAG, "latitude is " + latitude);
                McLogUtil.i(TAG, "longitude is " + longitude);
                Geocoder geocoder = new Geocoder(McBaseApp.getContext());
                List<Address> addresses = null;
                try {
                    // Asks for at most one address; only index 0 is ever read.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    // An empty list or a null first entry completes all pending listeners with
                    // null on the main thread.
                    if (CollectionsUtils.isNullOrEmpty(addresses) || (addresses.get(0) == null)) {
                        McLogUtil.e(TAG, ADDRESSES_IS_EMPTY);
                        weakReference.get().mStaMap.put(ERROR, ADDRESSES_IS_EMPTY);
                        weakReference.get().mStaMap.put(SUCCESS, VALUE_FALSE);
                        BackgroundExecutor.getMainHandler().post(() -> uCallbackLocUtil.onLocComplete(null));
                        return;
                    }
                } catch (IOException e) {
                    McLogUtil.e(TAG, e);
                    // Geocoder throws IOException when its backing service is unavailable;
                    // listeners then receive null.
                    uCallbackLocUtil.mStaMap.put(SUCCESS, VALUE_FALSE);
                    BackgroundExecutor.getMainHandler().post(() -> uCallbackLocUtil.onLocComplete(null));
                    return;
                }
                // Copies the result into an effectively final local so the main-thread lambda can
                // capture it.
                List<Address> finalAddresses1 = addresses;

                // Success is delivered on the main thread, so onCompleted runs there on this path.
                BackgroundExecutor.getMainHandler().post(() -> {
                    if (CollectionsUtils.isNullOrEmpty(finalAddresses1)
                            || (finalAddresses1.get(0) == null)) {
                        LocationInfoEntity locationInfoEntity = new LocationInfoEntity();
                        locationInfoEntity.setLatitude(latitude);
                        locationInfoEntity.setLongitude(longitude);
                        locationInfoEntity.setCityCode("");
                        return;
                    }
                    Address address = finalAddresses1.get(0);
                    LocationInfoEntity locationInfoEntity = new LocationInfoEntity();
                    fillContentToEntity(locationInfoEntity, address);
                    // The entity is serialized to JSON and stored under the result key, which
                    // reaches the server through uploadStatistic.
                    String content = LOCATION_ON_RECEIVE_LOCATION + JsonUtil.toJson(locationInfoEntity);
                    uCallbackLocUtil.mStaMap.put(RESULT, content);
                    uCallbackLocUtil.mStaMap.put(SUCCESS, VALUE_TRUE);
                    McLogUtil.w(TAG, "onLocationChanged success");
                    uCallbackLocUtil.onLocComplete(locationInfoEntity);
                });
            });
        }

        /**
         * Coordinates come from the geocoded Address, not the raw fix. City is filled from the
         * sub-admin area, province from the admin area, city code from the postal code and
         * district from the thoroughfare, and any of these may be null.
         */
        private void fillContentToEntity(LocationInfoEntity infoEntity, Address address) {
            infoEntity.setLatitude(address.getLatitude());
            infoEntity.setLongitude(address.getLongitude());
            infoEntity.setCity(address.getSubAdminArea());
            infoEntity.setProvice(address.getAdminArea());
            infoEntity.setAddress(address.getAddressLine(0));
            infoEntity.setCityCode(address.getPostalCode());
            infoEntity.setCountry(address.getCountryName());
            infoEntity.setCountryCode(address.getCountryCode());
            infoEntity.setDistrict(address.getThoroughfare());
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // Only logs; the pending request keeps running.
            McLogUtil.i(TAG, "onStatusChanged");

        }

        @Override
        public void onProviderEnabled(@NonNull String s) {
            // Only logs; enabling a provider does not restart a request that already completed.
            McLogUtil.i(TAG, "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(@NonNull String s) {
            // Disabling the requested provider completes every pending listener with null and
            // removes the update request through onLocComplete.
            McLogUtil.w(TAG, "onProviderDisabled");

            if (weakReference != null && weakReference.get() != null) {
                UcLocationUtil uCallbackLocUtil = weakReference.get();
                if (uCallbackLocUtil == null) {
                    return;
                }

                // Recorded before onLocComplete so these keys are part of the upload it performs.
                uCallbackLocUtil.mStaMap.put(ERROR, NO_LOC_PERMISSION);
                uCallbackLocUtil.mStaMap.put(SUCCESS, VALUE_FALSE);
                uCallbackLocUtil.onLocComplete(null);
            }
        }
    }
}
