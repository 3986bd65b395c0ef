/*
 * Gets the device location through Android's LocationManager and geocodes it into an address for
 * every listener waiting on it. getLocation adds the listener as a soft reference to a pending
 * set, initialises the manager once, and requests updates from the first provider found among
 * network, GPS and passive. A fix that arrives while listeners are pending is geocoded on a worker
 * thread. The result, or null on failure, reaches onLocComplete on the main thread, which removes
 * the updates, uploads the statistics map and calls each reachable listener. A disabled provider
 * also completes the listeners with null.
 */
package com.platform.usercenter.diff.oversea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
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
import com.platform.usercenter.support.location.IUcLocation;
import com.platform.usercenter.support.location.LocationCompletedListener;
import com.platform.usercenter.support.location.LocationInfoEntity;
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
 * 定位接口
 */
@Route(path = "/location/location_position")
public class UcLocationUtil implements IUcLocation {
    private static final String TAG = "UcLocationUtil";
    /**
     * 监听器队列
     */
    private final Set<SoftReference<LocationCompletedListener>> mLocComListenerReferenceSet = new HashSet<>();
    /**
     * Set by initLocationManager; while it is null, startSystemLocation and the removal in
     * onLocComplete do nothing.
     */
    private LocationManager mLocationManager;
    private SystemLocationListener mSystemLocationListener;

    /**
     * init flag
     */
    private final AtomicBoolean mInitBoolean = new AtomicBoolean(false);

    // region 常量定义
    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";
    private static final String NO_LOC_PERMISSION = "no loc permission";
    private static final String ON_LOCATION_CHANGED = "onLocationChanged";
    private static final String ADDRESSES_IS_EMPTY = "addresses is empty";
    private static final String LOCATION_ON_RECEIVE_LOCATION = " location onReceiveLocation";

    private static final String LOG_TAG_106 = "106";
    private static final String OVERSEA_LOC = "oversea_loc";
    private static final String MY_ACTION = "my_action";
    private static final String RECORD = "record";
    private static final String OPERATE1 = "operate1";
    private static final String START_LOCATION1 = "startLocation1";
    private static final String RESULT1 = "result1";
    private static final String RESULT = "result";
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    /**
     * Collects one request's trace fields; startLocationIfNeed replaces it with a new map, and
     * onLocComplete uploads it.
     */
    private Map<String, String> mStaMap = new ConcurrentHashMap<>(0);
    // endregion

    private void initLocationManager(Context context) {
        // A null context falls back to the application context.
        mLocationManager = (LocationManager) (context == null ? McBaseApp.getContext() : context).getSystemService(Context.LOCATION_SERVICE);
        // The listener holds this object only weakly, so registering it with the system does not
        // keep this object alive.
        mSystemLocationListener = new SystemLocationListener(this);
    }

    /**
     * 客户端定位回调
     */
    private static class SystemLocationListener implements LocationListener {

        final WeakReference<UcLocationUtil> weakReference;

        public SystemLocationListener(UcLocationUtil locationUtil) {
            weakReference = new WeakReference<>(locationUtil);
        }

        /**
         * Maps Address onto the entity: city from the sub-admin area, province from the admin
         * area, postal code as city code, thoroughfare as district, and the first address line as
         * the address.
         */
        private void fillContentToEntity(LocationInfoEntity entity, Address address) {
            entity.setLatitude(address.getLatitude());
            entity.setLongitude(address.getLongitude());
            entity.setCity(address.getSubAdminArea());
            entity.setProvice(address.getAdminArea());
            entity.setAddress(address.getAddressLine(0));
            entity.setCityCode(address.getPostalCode());
            entity.setCountry(address.getCountryName());
            entity.setCountryCode(address.getCountryCode());
            entity.setDistrict(address.getThoroughfare());
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            // Returns early when the owner has already been collected.
            if (location == null || weakReference.get() == null) {
                return;
            }
            weakReference.get().mStaMap.put(RESULT1, ON_LOCATION_CHANGED);

            UcLocationUtil locationUtil = weakReference.get();
            // With no pending listeners the fix is not geocoded. Updates still keep arriving until
            // a request completes and removes them.
            if (locationUtil == null || locationUtil.mLocComListenerReferenceSet == null || locationUtil.mLocComListenerReferenceSet.isEmpty()) {
                return;
            }

            // 子线程定位获取地址
            BackgroundExecutor.runOnWorkThread(() -> {

                // 获取传过来的经纬度
                double lat = location.getLatitude();
                double lng = location.getLongitude();

                // 创建Geocoder对象，获取街道地址
                Geocoder geocoder = new Geocoder(McBaseApp.getContext());

                // 解析地址信息
                List<Address> addresses = null;
                // Geocoder.getFromLocation blocks on I/O, which is why this runs on a worker
                // thread; maxResults 1 asks for at most one address.
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    // An empty result counts as a failure: listeners get null on the main thread.
                    if (CollectionsUtils.isNullOrEmpty(addresses) || addresses.get(0) == null) {
                        McLogUtil.e(TAG, ADDRESSES_IS_EMPTY);
                        // Records the failure reason and success=false so that the upload in
                        // onLocComplete carries them.
                        weakReference.get().mStaMap.put(ERROR, ADDRESSES_IS_EMPTY);
                        weakReference.get().mStaMap.put(SUCCESS, VALUE_FALSE);
                        BackgroundExecutor.getMainHandler().post(() -> locationUtil.onLocComplete(null)); // 定位失败
                        return;
                    }
                } catch (IOException e) {
                    // An IOException counts as a failure: listeners get null on the main thread.
                    McLogUtil.e(TAG, e);
                    // Unlike the empty-result path, this path adds no error entry to the
                    // statistics map.
                    BackgroundExecutor.getMainHandler().post(() -> locationUtil.onLocComplete(null)); // 定位失败
                    return;
                }
                // addresses is reassigned inside the try block, so a final copy is needed for the
                // main-thread lambda to capture it.
                List<Address> finalAddresses = addresses;
                BackgroundExecutor.getMainHandler().post(() -> {
                    // Repeats the worker-thread check, which has already returned on an empty
                    // list, so this branch does not complete listeners.
                    if (CollectionsUtils.isNullOrEmpty(finalAddresses) || finalAddresses.get(0) == null) {
                        return;
                    }
                    Address address = finalAddresses.get(0);

                    // 获取定位结果成功
                    LocationInfoEntity locationInfoEntity = new LocationInfoEntity();
                    fillContentToEntity(locationInfoEntity, address);

                    // The entity's JSON is stored under the result key for the statistics upload.
                    String onReceiveLocation = LOCATION_ON_RECEIVE_LOCATION + JsonUtil.toJson(locationInfoEntity);

                    locationUtil.mStaMap.put(RESULT, onReceiveLocation);
                    locationUtil.mStaMap.put(SUCCESS, VALUE_TRUE);

                    McLogUtil.w(TAG, "onLocationChanged success");
                    locationUtil.onLocComplete(locationInfoEntity);
                });
            });
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            McLogUtil.w(TAG, "onProviderDisabled");
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            UcLocationUtil locationUtil = weakReference.get();
            if (locationUtil == null) {
                return;
            }
            // A disabled provider is recorded as missing location permission, and every pending
            // listener is completed with null.
            locationUtil.mStaMap.put(ERROR, NO_LOC_PERMISSION);
            locationUtil.mStaMap.put(SUCCESS, VALUE_FALSE);
            locationUtil.onLocComplete(null); // 定位失败
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            McLogUtil.i(TAG, "onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            McLogUtil.i(TAG, "onStatusChanged");
        }
    }

    /**
     * 完成加载
     *
     * @param bdLocation 所在的位置
     */
    private void onLocComplete(LocationInfoEntity bdLocation) {
        // Updates stop on each completion, success or failure, and the next getLocation registers
        // them again. uploadStatistic then runs before any listener is called, so the map still
        // holds this request's fields.
        if (mLocationManager != null && mSystemLocationListener != null) {
            mLocationManager.removeUpdates(mSystemLocationListener);
        }
        // 加载完打印流程日志
        uploadStatistic();
        if (mLocComListenerReferenceSet == null) {
            return;
        }
        // 打印定位回调总数
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());

        // Copying and then clearing the set before calling listeners lets a listener call
        // getLocation from onCompleted. That listener lands in the emptied set and waits for the
        // next fix instead of getting this result, and iteration over the copy is not disturbed.
        Set<SoftReference<LocationCompletedListener>> pending = new HashSet<>(mLocComListenerReferenceSet);
        mLocComListenerReferenceSet.clear();
        Iterator<SoftReference<LocationCompletedListener>> iterator = pending.iterator();
        SoftReference<LocationCompletedListener> reference;
        LocationCompletedListener stickyLocationListener;
        while (iterator.hasNext()) {
            reference = iterator.next();

            if (reference != null) {
                stickyLocationListener = reference.get();

                McLogUtil.d(TAG, "onLocComplete listener " + stickyLocationListener);
                // Listeners that the garbage collector has already reclaimed are skipped.
                if (stickyLocationListener != null) {
                    stickyLocationListener.onCompleted(bdLocation);
                }
            }
            // Removes the entry only from the copy; the shared set was cleared before the loop.
            iterator.remove();
        }
    }

    /**
     * 使用系统模块定位
     */
    @SuppressLint("MissingPermission")
    private void startSystemLocation() {

        // Null only before init has run; the listener then stays in the set with no request
        // started.
        if (mLocationManager == null) {
            return;
        }

        // Only the first available provider is used, checked in the order network, GPS, passive.
        // When none is available no updates are requested, and listeners stay pending.
        if (mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
            McLogUtil.d(TAG, "NETWORK方法执行。。。。。。。。");
            // Updates come every 5000 ms with no minimum distance. They are removed once a request
            // completes; until then each update geocodes again while listeners are pending.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, mSystemLocationListener);
        } else if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            McLogUtil.d(TAG, "GPS_PROVIDER执行。。。。。。。。");
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, mSystemLocationListener);
        } else if (mLocationManager.getProvider(LocationManager.PASSIVE_PROVIDER) != null) {
            McLogUtil.d(TAG, "PASSIVE方法执行。。。。。。。。");
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 5000, 0, mSystemLocationListener);
        }
    }

    /**
     * Adds fixed action, tag and event fields and uploads the whole map. Any exception from the
     * upload is logged and swallowed, so the listeners in onLocComplete are still called.
     */
    private void uploadStatistic() {
        mStaMap.put(MY_ACTION, OVERSEA_LOC);
        try {
            mStaMap.put("log_tag", LOG_TAG_106);
            mStaMap.put("event_id", RECORD);
            AutoTrace.Companion.get().upload(mStaMap);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public void getLocation(Context context, LocationCompletedListener locationListener) {
        McLogUtil.i(TAG, "getLocation");
        // The listener must be in the set before updates start, because a fix that arrives with no
        // pending listeners is not geocoded.
        setLocationCompleteListener(locationListener);
        startLocationIfNeed(context);
    }

    @Override
    public void init(Context context) {
        if (mInitBoolean.compareAndSet(false, true)) {
            initLocationManager(context);
        }
    }

    @Override
    public void stopLocation() {

    }

    public void setLocationCompleteListener(LocationCompletedListener locationListener) {
        // Each call wraps the listener in a new SoftReference, which compares by identity.
        // Registering the same listener twice therefore adds two entries, and it is called twice.
        SoftReference<LocationCompletedListener> softReference = new SoftReference<>(locationListener);
        mLocComListenerReferenceSet.add(softReference);
    }

    public void startLocationIfNeed(Context context) {
        // A new map for each request keeps an earlier request's fields out of this upload.
        mStaMap = new ConcurrentHashMap<>(0);
        // init also guards itself with compareAndSet, so this check only saves a redundant call.
        if (!mInitBoolean.get()) {
            init(context);
        }
        mStaMap.put(OPERATE1, START_LOCATION1);
        startLocation(context);
    }

    public void startLocation(Context context) {
        // The context is not used. Each call registers the same listener again, and
        // LocationManager replaces that listener's earlier request rather than adding a second
        // one.
        startSystemLocation();
    }
}
