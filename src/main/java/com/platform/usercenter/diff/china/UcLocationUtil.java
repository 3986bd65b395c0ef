/*
 * Wraps the Baidu location SDK as the routed IUcLocation provider and runs single location
 * requests that report to waiting listeners. getLocation stores the listener, calls init on the
 * first use to build one shared LocationClient and LocHandler, arms a 60 s timeout message and
 * restarts the client. The request ends in one of two ways: onReceiveLocation, or dealTimeout when
 * the timeout message fires. Both stop the client and call onLocComplete, which uploads the trace
 * map and then calls and empties the listener set. Every stage writes keys into mStaMap, which
 * holds state across callbacks until the next upload replaces it.
 */
package com.platform.usercenter.diff.china;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.reflect.Reflect;
import com.platform.usercenter.support.location.IUcLocation;
import com.platform.usercenter.support.location.LocationCompletedListener;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered with ARouter under this path, so callers get the implementation by path lookup rather
 * than by class.
 */
@Route(path = "/location/location_position")
public class UcLocationUtil implements IUcLocation {
    private static final String TAG = "UcLocationUtil";
    private static final String BD_LOC_CLIENT_START_LOC = "BD Loc Client start loc";
    private static final String LOCATION_DEAL_TIMEOUT_FAIL = "location dealTimeout fail";
    private static final String ON_RECEIVE_LOCATION = "onReceiveLocation";
    private static final String ON_RECEIVE_LOCATION_FAIL = "location onReceiveLocation fail location is ";
    private static final String NO_LOC_PERMISSION = "no loc permission";
    private static final String EXTRA1_PARAM1 = "location error onConnectHotSpotMessage param 1 = ";
    private static final String EXTRA2_PARAM1 = "location error onLocDiagnosticMessage param 1 = ";
    private static final String NULL = "null";

    private static final String CHINA_LOC = "china_loc";
    private static final String LOG_TAG_106 = "106";
    private static final String COOR_TYPE = "bd09ll";

    // 埋点
    private static final String RECORD = "record";
    /**
     * Stage markers in mStaMap: operate1 is set by startLocationIfNeed, operate2 when the client
     * is restarted, and operate3 holds the validity check result.
     */
    private static final String OPERATE2 = "operate2";
    private static final String OPERATE3 = "operate3";
    private static final String OPERATE1 = "operate1";
    /**
     * Field name read by reflection in reflectRelease.
     */
    private static final String FIELD_NAME = "g";

    /**
     * extra1 and extra2 hold the last hotspot and diagnostic callbacks; extra3 and extra4 hold
     * latitude and longitude on success.
     */
    private static final String EXTRA1 = "extra1";
    private static final String EXTRA2 = "extra2";
    private static final String EXTRA3 = "extra3";
    private static final String EXTRA4 = "extra4";
    private static final String PARAM2 = " , param 2 = ";
    private static final String PARAM3 = "param 3 = ";
    private static final String ERROR = "error";
    private static final String RESULT = "result";
    private static final String SUCCESS = "success";
    private static final String DETAIL = "detail";

    private static final String START_LOCATION1 = "startLocation1";
    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";

    //baidu 访问超时时间,超时返回失败
    private static final int LOCATION_TIMEOUT = 60 * 1000;

    //定位超时消息
    private static final int MSG_LOCATION_TIMEOUT = 1;
    /**
     * 百度地图定位
     */
    private LocationClient mLocClient;
    /**
     * Reference classes do not override equals, so registering the same listener twice adds two
     * entries, and it is called twice on completion. Soft references let an abandoned listener be
     * collected before the result arrives.
     */
    private Set<SoftReference<LocationCompletedListener>> mLocComListenerReferenceSet = new HashSet<>();

    /**
     * log
     */
    private Map<String, String> mStaMap = new ConcurrentHashMap<>(0);
    // 是否执行过init
    private AtomicBoolean mInitBoolean = new AtomicBoolean(false);

    /**
     * Created at the end of init through Handler's no-argument constructor, so it uses the Looper
     * of the thread that ran init. It stays null until then, and startLocation arms no timeout
     * while it is null.
     */
    private LocHandler mHandler;

    private static class LocHandler extends Handler {
        /**
         * Weak, so a pending 60 s timeout message does not keep this object reachable.
         */
        WeakReference<UcLocationUtil> weakReference;

        public LocHandler(UcLocationUtil ucLocationUtil) {
            weakReference = new WeakReference<>(ucLocationUtil);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            //定位超时
            if (msg.what == MSG_LOCATION_TIMEOUT) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().dealTimeout();
                }
            }
        }
    }

    /**
     * 处理定位超时情况
     */
    public void dealTimeout() {
        // Stops the client and clears pending handler messages before completing with null, so
        // listeners see the failure once and no stale timeout remains.
        stopLocation();
        mStaMap.put(ERROR, LOCATION_DEAL_TIMEOUT_FAIL);
        McLogUtil.i(TAG, LOCATION_DEAL_TIMEOUT_FAIL);
        onLocComplete(null);
    }

    /**
     * 百度定位回调
     */
    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        /**
         * 记录连接热点回调信息
         */
        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
            super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
            McLogUtil.i(TAG, "onConnectHotSpotMessage param 1 = " + connectWifiMac + " ,param 2 = " + hotSpotState);
            // Overwritten on each callback, so only the latest hotspot message reaches the upload.
            mStaMap.put(EXTRA1, EXTRA1_PARAM1 + connectWifiMac + " , param 2 = " + hotSpotState);
        }

        /**
         * 返回具体的诊断信息
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            McLogUtil.i(TAG, "onLocDiagnosticMessage param 1 = " + locType + " ,param 2 = " + diagnosticType + " ,param 3 = " + diagnosticMessage);
            mStaMap.put(EXTRA2, EXTRA2_PARAM1 + locType + PARAM2 + diagnosticType + " , " + PARAM3 + diagnosticMessage);
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Cancels the pending timeout so dealTimeout cannot issue a second completion for the
            // same request.
            if (mHandler != null) {
                mHandler.removeMessages(MSG_LOCATION_TIMEOUT);
            }

            LocationInfoEntity location = null;
            // Example: a fix with an empty address but province "X" still passes and is copied
            // field by field into a new entity.
            if (isLocationAvaiable(bdLocation)) {
                location = new LocationInfoEntity();
                location.setRadius(bdLocation.getRadius());
                location.setDirection(bdLocation.getDirection());
                location.setLatitude(bdLocation.getLatitude());
                location.setLongitude(bdLocation.getLongitude());
                location.setProvice(bdLocation.getProvince());
                location.setCity(bdLocation.getCity());
                location.setAddress(bdLocation.getAddrStr());
                location.setCoorType(bdLocation.getCoorType());
                location.setAdCode(bdLocation.getAdCode());
                location.setCityCode(bdLocation.getCityCode());
                location.setCountry(bdLocation.getCountry());
                location.setCountryCode(bdLocation.getCountryCode());
                location.setDistrict(bdLocation.getDistrict());

                // No separator is inserted; city "A" and district "B" give "onReceiveLocationAB".
                mStaMap.put(RESULT, ON_RECEIVE_LOCATION + location.getCity() + location.getDistrict());
                mStaMap.put(EXTRA3, String.valueOf(location.getLatitude()));
                mStaMap.put(EXTRA4, String.valueOf(location.getLongitude()));
                mStaMap.put(SUCCESS, VALUE_TRUE);
                McLogUtil.i(TAG, "location = " + JsonUtil.toJson(location));
                /**
                 * 成功获取定位及地址信息后，结束定位
                 */
                stopLocation();
            } else {
                // Records the SDK's location type description, or "null" when no location object
                // was delivered.
                mStaMap.put(RESULT, ON_RECEIVE_LOCATION_FAIL + (bdLocation != null ? bdLocation.getLocTypeDescription() : NULL));
                mStaMap.put(SUCCESS, VALUE_FALSE);
                McLogUtil.i(TAG, "location fail = " + (bdLocation != null ? bdLocation.getLocTypeDescription() : "fail"));
                stopLocation();
            }
            // Both branches complete the listeners, with the entity on success and null on
            // failure. A failed result also stops the client, since the timeout and the listener
            // set have already been cleared.
            onLocComplete(location);
        }
    };

    /**
     * 判断定位获取到的地址或者经纬度信息是否有效
     *
     * @param bdLocation 定位信息
     * @return true/false
     */
    private boolean isLocationAvaiable(BDLocation bdLocation) {
        boolean isLocationAvailable;
        /**
         * 判断定位信息是否缺失，定位失败
         */
        if (bdLocation == null || (TextUtils.isEmpty(bdLocation.getAddrStr()) && TextUtils.isEmpty(bdLocation.getProvince()))) {
            isLocationAvailable = false;
        } else {
            isLocationAvailable = true;
        }
        mStaMap.put(OPERATE3, String.valueOf(isLocationAvailable));
        if (!isLocationAvailable) {
            // On failure, the whole SDK location object is serialized with Gson so the upload
            // carries its raw fields.
            mStaMap.put(DETAIL, bdLocation == null ? NULL : new Gson().toJson(bdLocation));
        }
        return isLocationAvailable;
    }

    /**
     * 获取定位信息
     * 先判断定位是否已经初始化，未初始化时先初始化定位信息
     */
    @Override
    public void getLocation(Context context, LocationCompletedListener locationCompletedListener) {
        McLogUtil.i(TAG, "getLocation");
        // The listener is added before the client starts, so the next completion includes it; a
        // call during a running request joins that request and restarts the client.
        setLocationCompleteListener(locationCompletedListener);
        startLocationIfNeed(context);
    }

    @Override
    public void init(Context context) {
        // compareAndSet lets only the first caller build the client; a construction failure resets
        // the flag so a later call can retry.
        if (mInitBoolean.compareAndSet(false, true)) {
            //设置开发者是否同意隐私政策，要传入true，定位sdk才会工作
            LocationClient.setAgreePrivacy(true);
            try {
                mLocClient = new LocationClient(context.getApplicationContext());
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                mInitBoolean.set(false);
                return;
            }

            //注册百度定位回调
            mLocClient.registerLocationListener(mLocationListener);
            LocationClientOption option = new LocationClientOption();

            // Battery-saving mode, with GPS also enabled below.
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

            /**
             * 打开GPS
             */
            option.setOpenGps(true);
            /**
             * 返回的定位结果是百度经纬度
             */
            option.setCoorType(COOR_TYPE);

            /**
             * 需要返回地址信息
             */
            option.setIsNeedAddress(true);

            /**
             * 定位时间间隔 单位:ms
             */
            option.setScanSpan(60 * 60 * 1000);
            mLocClient.setLocOption(option);

            mHandler = new LocHandler(this);
        }
    }

    public void setLocationCompleteListener(LocationCompletedListener locationCompletedListener) {
        // The caller must keep its own strong reference, or the listener may be collected before
        // onCompleted.
        SoftReference<LocationCompletedListener> listenerSoftReference = new SoftReference<>(locationCompletedListener);
        mLocComListenerReferenceSet.add(listenerSoftReference);
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; example: GPS off and
     * network on gives true.
     */
    public static final boolean isLocationServiceAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsChecked = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkChecked = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsChecked || networkChecked;
    }

    private void onLocComplete(LocationInfoEntity locationInfo) {
        // Statistics are uploaded before listeners run, so a request started from a callback
        // begins with a fresh map.
        uploadStatistic();
        if (mLocComListenerReferenceSet == null) {
            return;
        }
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());
        // Copies and clears the set before the callbacks, so a listener registered inside
        // onCompleted waits for the next result instead of being called now or dropped.
        Set<SoftReference<LocationCompletedListener>> pending = new HashSet<>(mLocComListenerReferenceSet);
        mLocComListenerReferenceSet.clear();
        Iterator<SoftReference<LocationCompletedListener>> itr = pending.iterator();
        while (itr.hasNext()) {
            SoftReference<LocationCompletedListener> softReference = itr.next();
            if (softReference != null) {
                LocationCompletedListener listener = softReference.get();
                McLogUtil.d(TAG, "onLocComplete listener " + listener);
                if (listener != null) {
                    listener.onCompleted(locationInfo);
                }
            }
            // Removes the entry from the copy only; the shared set was already cleared.
            itr.remove();
        }
    }

    public static void ensureMapGlobalContextLocked() {

    }

    /**
     * 通过反射取出百度定位SDK内部字段g持有的Handler，并清除其中未处理的消息
     */
    public static void reflectRelease(LocationClient locationClient) {
        // Nothing to release when the client was never built.
        if (locationClient == null) {
            return;
        }
        try {
            // Any reflection failure is logged and ignored, so release never throws.
            Handler handler = (Handler) Reflect.on(locationClient).field(FIELD_NAME).get();
            if (handler != null) {
                // A null token removes every pending callback and message on that handler.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 统计定位信息
     */
    private void uploadStatistic() {
        // type, log_tag and event_id are added just before each upload.
        mStaMap.put("type", CHINA_LOC);
        try {
            mStaMap.put("log_tag", LOG_TAG_106);
            mStaMap.put("event_id", RECORD);
            AutoTrace.Companion.get().upload(mStaMap);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        // Replaced even if the upload throws, so the keys from one request never carry into the
        // next.
        mStaMap = new ConcurrentHashMap<>(0);
    }

    /**
     * 开启超时控制，并重新启动定位
     */
    public void startLocation() {
        /**
         * 开启定位超时控制
         */
        if (mHandler != null) {
            // Fires dealTimeout after 60,000 ms unless a location result removes it first.
            mHandler.sendEmptyMessageDelayed(MSG_LOCATION_TIMEOUT, LOCATION_TIMEOUT);
        }
        if (mLocClient != null) {
            // Stops before starting so a running request restarts; the listener is registered
            // again because stopLocation unregistered it.
            mLocClient.stop();
            mLocClient.registerLocationListener(mLocationListener);
            mLocClient.start();
            mStaMap.put(OPERATE2, BD_LOC_CLIENT_START_LOC);
        }
    }

    /**
     * 如果需要，初始化Location，并开始定位
     *
     * @param context
     */
    public void startLocationIfNeed(Context context) {
        /**
         * 初始化定位信息
         */
        if (!mInitBoolean.get()) {
            init(context);
        }
        // Marks the start for the trace after any lazy init.
        mStaMap.put(OPERATE1, START_LOCATION1);
        startLocation();
    }

    @Override
    public void stopLocation() {
        // Does nothing before a successful init.
        if (mLocClient != null) {
            //关闭定位并取消注册定位回调
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(mLocationListener);
            // After a 1000 ms delay on the main thread, reflectRelease clears the SDK's internal
            // handler, using the client held in the field at that moment.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    reflectRelease(mLocClient);
                }
            }, 1000);
            if (mHandler != null) {
                // Clears every LocHandler message, including a pending timeout, so a result
                // followed by a stop cannot later trigger dealTimeout.
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
