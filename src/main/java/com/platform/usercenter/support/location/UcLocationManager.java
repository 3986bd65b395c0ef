/*
 * Wraps a location provider that is looked up through ARouter, adding permission checks, fan-out
 * of one result to many listeners, and two caches. Callers' listeners wait as soft references in a
 * shared set. Each finished request delivers its single result to every queued listener and then
 * empties the set. A successful fix is kept in memory for one minute and is also saved to shared
 * preferences with its timestamp. When a new fix is unavailable, the saved one is returned, marked
 * as cache, if it is recent enough.
 */
package com.platform.usercenter.support.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.McRateLimiter;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;

public class UcLocationManager implements IUcLocation {

    private static final String KEY_LAST_LOCATION_INFO = "last_location_info";
    private static final String KEY_LAST_LOCATION_TIME = "last_location_time";

    private static final String TAG = "UcLocationManager";
    /**
     * Listeners waiting for the next result. Reference does not override equals, so adding the
     * same listener twice queues it twice and it is called twice. A listener that the caller no
     * longer holds strongly may be cleared and is then skipped.
     */
    private final Set<Reference<LocationCompletedListener>> mLocComListenerReferenceSet = new HashSet<>();
    /**
     * Time in milliseconds of the last successful fix, checked against the one-minute window in
     * getLocation. It starts at 0, and the cached entity starts as null, so the first call always
     * misses the short cache.
     */
    private long mShotCacheTime;

    McRateLimiter mRateLimiter;
    /**
     * Resolved lazily by existInstance. It stays null if the route yields nothing, and the lookup
     * is retried on the next call.
     */
    private IUcLocation ucLocation;
    private LocationInfoEntity mShotCacheLocationEntity;

    private UcLocationManager() {

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static UcLocationManager INSTANCE = new UcLocationManager();
    }

    public static UcLocationManager getInstance() {
        return UcLocationManager.SingletonHolder.INSTANCE;
    }

    private String getLastLocationInfo(Context context) {
        return McSpHelper.getStore(context).getString(KEY_LAST_LOCATION_INFO, "");
    }

    private long getLastLocationTime(Context context) {
        return McSpHelper.getStore(context).getLong(KEY_LAST_LOCATION_TIME, 0L);
    }

    /**
     * Created on first use and then reused, so the limiter keeps its state across requests.
     */
    private McRateLimiter getLimiter() {
        if (mRateLimiter == null) {
            mRateLimiter = new McRateLimiter(1000);
        }
        return mRateLimiter;
    }

    /**
     * Asks the provider for a fix. The callback chooses between the fresh result and the stored
     * fallback, then fans the outcome out to all queued listeners.
     */
    private void getLocationInner(Context context) {
        ucLocation.getLocation(context, new LocationCompletedListener() {
            @Override
            public void onCompleted(LocationInfoEntity entity) {
                if (entity == null || !entity.isAvailable()) {
                    long lastTime = getLastLocationTime(McBaseApp.getContext());
                    // Math.abs keeps the age positive if the clock moved backwards. With nothing
                    // saved, lastTime is 0, so the gap equals the current epoch time, far beyond a
                    // week.
                    long gap = System.currentTimeMillis() - lastTime;
                    String lastInfo = getLastLocationInfo(McBaseApp.getContext());
                    // Keep cache one week
                    LocationInfoEntity finalLocationInfo = null;
                    // 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. When this condition
                    // fails, finalLocationInfo stays null and listeners receive null through
                    // onCompleted rather than onFail.
                    if (Math.abs(gap) < 7 * 24 * 60 * 60 * 1000 || TextUtils.isEmpty(lastInfo)) {
                        finalLocationInfo = LocationInfoEntity.parseFromJson(lastInfo);
                        if (finalLocationInfo != null) {
                            // Flags the entity as coming from storage, not from a live fix.
                            finalLocationInfo.cache = true;
                        }
                    }
                    UcLocationManager.this.onLocComplete(finalLocationInfo);
                } else {
                    // Listeners are notified before the caches are updated. The fix is kept in
                    // memory for the short cache and saved as JSON with the current time for the
                    // weekly fallback.
                    UcLocationManager.this.onLocComplete(entity);
                    mShotCacheLocationEntity = entity;
                    mShotCacheTime = System.currentTimeMillis();
                    setLastLocationTime(McBaseApp.getContext(), System.currentTimeMillis());
                    setLastLocationInfo(McBaseApp.getContext(), JsonUtil.toJson(entity));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are not cached and get no stored fallback.
                UcLocationManager.this.onLocFail(code, msg);
            }
        });
    }

    /**
     * Copies the set and clears it before calling out. A listener that calls getLocation from
     * inside onCompleted therefore lands in the fresh set: it does not modify the set being
     * iterated, and it is not handed this same result again.
     */
    private void onLocComplete(LocationInfoEntity entity) {
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());
        Set<Reference<LocationCompletedListener>> pending = new HashSet<>(mLocComListenerReferenceSet);
        mLocComListenerReferenceSet.clear();
        Iterator<Reference<LocationCompletedListener>> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Reference<LocationCompletedListener> reference = iterator.next();
            if (reference != null) {
                LocationCompletedListener listener = reference.get();
                McLogUtil.d(TAG, "onLocComplete listener " + listener);
                if (listener != null) {
                    listener.onCompleted(entity);
                }
            }
            // Runs for every entry, including null or cleared references, so the snapshot is empty
            // afterwards.
            iterator.remove();
        }
    }

    /**
     * Same copy-then-clear order as onLocComplete, but calls onFail. The log text reuses the
     * completion message.
     */
    private void onLocFail(int errorCode, String errorInfo) {
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());
        Set<Reference<LocationCompletedListener>> pending = new HashSet<>(mLocComListenerReferenceSet);
        mLocComListenerReferenceSet.clear();
        Iterator<Reference<LocationCompletedListener>> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Reference<LocationCompletedListener> reference = iterator.next();
            if (reference != null) {
                LocationCompletedListener listener = reference.get();
                McLogUtil.d(TAG, "onLocComplete listener " + listener);
                if (listener != null) {
                    listener.onFail(errorCode, errorInfo);
                }
            }
            iterator.remove();
        }
    }

    private void setLastLocationInfo(Context context, String jsonString) {
        McSpHelper.getStore(context).putString(KEY_LAST_LOCATION_INFO, jsonString);
    }

    private void setLastLocationTime(Context context, long time) {
        McSpHelper.getStore(context).putLong(KEY_LAST_LOCATION_TIME, time);
    }

    /**
     * Caches the provider after the first successful lookup and reports whether one is available.
     */
    public boolean existInstance() {
        if (ucLocation == null) {
            ucLocation = (IUcLocation) ARouter.getInstance().build(
                    "/location/location_position").navigation();
        }
        return ucLocation != null;
    }

    @Override
    public void getLocation(Context context, LocationCompletedListener completedListener) {
        // With no provider the method returns without calling the listener, so this caller gets no
        // callback.
        if (!existInstance()) {
            return;
        }
        // Two gates run in order: the OS coarse-location permission (fails with 400), then the
        // app-level sensitive permission key (fails with 405). Both failures go straight to this
        // caller with an empty message, not to the queued set.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            completedListener.onFail(400, "");
            return;
        }
        if (!SensitivePermissionManager.getImpl().hasPermission(context,
                "loc_permission")) {
            completedListener.onFail(405, "");
            return;
        }
        // A null listener is not queued, but the request still goes ahead and its result reaches
        // the other queued listeners.
        if (completedListener != null) {
            mLocComListenerReferenceSet.add(new SoftReference<LocationCompletedListener>(completedListener));
        }
        // Short cache: a fix younger than 60,000 ms is served at once. For example, a fix at time
        // t serves a call at t+30s, while a call at t+61s goes on to the limiter. Serving the
        // cache flushes every queued listener, not only this one.
        if ((Math.abs(System.currentTimeMillis() - mShotCacheTime) < 60 * 1000)
                && mShotCacheLocationEntity != null) {
            onLocComplete(mShotCacheLocationEntity);
            return;
        }
        // When the limiter refuses, the listener stays queued and is served by whichever later
        // result arrives.
        if (getLimiter().tryAcquire()) {
            getLocationInner(context);
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void stopLocation() {
        if (!existInstance()) {
            return;
        }
        // Only stops the provider. Queued listeners stay in the set.
        ucLocation.stopLocation();
    }
}
