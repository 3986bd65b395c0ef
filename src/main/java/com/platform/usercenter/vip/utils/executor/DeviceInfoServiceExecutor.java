/*
 * Answers the "deviceInfoService" JS API for the vip product by switching on the request's
 * actionType. It handles navigation get and set, a security query that always fails, jumps to
 * system pages, and an "info" report. The info path chains asynchronous steps: the top app-usage
 * list, then total usage duration, then storage and OTA sections built inline. It ends either with
 * a direct callback or with a battery section that may first bind a remote battery service. The
 * bound interface and a connected flag live on this executor and are set and cleared by a static
 * ServiceConnection that holds only a weak reference back to it.
 */
package com.platform.usercenter.vip.utils.executor;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.oplus.member.R;
import com.oplus.remote.policy.IRemoteClientInterface;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McOsVersionUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.utils.FeatureUtils;
import com.platform.usercenter.vip.utils.ThirdActionHelper;
import com.platform.usercenter.vip.utils.TimeUtil;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.OtaHelper;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(product = "vip", method = "deviceInfoService")
@SecurityExecutor(permissionType = 1, score = 80)
@Keep
public class DeviceInfoServiceExecutor extends MwsBaseExecutor {
    private static final String TAG = "DeviceInfoServiceExecutor";
    /**
     * Battery service interface, set by BatteryHealthServiceConnection on connect and cleared on
     * disconnect; while null, getBatteryInfo leaves out the "health" field.
     */
    private IRemoteClientInterface remoteClientInterface;
    private static final String ACTION_GET_NAV = "getNavInfo";
    private static final String ACTION_SET_NAV = "setNavInfo";
    private static final String ACTION_SECURITY = "security";
    private static final String ACTION_TYPE = "info";
    private static final String ACTION_JUMP = "jump";
    private static final String KEY_JUMP_METHOD_NAME = "jumpMethodName";
    private static final long LONG_TIME_HOURS = 8;
    private static final int STORAGE_512_GB = 512;
    private static final int STORAGE_1024_GB = 1024;
    private static final String JUMP_OTA = "jumpOta";
    private static final String JUMP_BATTERY = "jumpBattery";
    private static final String JUMP_STORAGE = "jumpStorage";
    private static final String JUMP_USAGE_DURATION = "jumpUsageDuration";

    private static final String BATTERY_REMOTE_CLIENT_SERVICE_ACTION = "com.oplus.battery" +
            ".RemoteClientService";
    private static final String BATTERY_PACK_NAME = "com.oplus.battery";
    private static final String BATTERY_HEALTH_FEATURE_NAME =
            "os.charge.settings.batterysettings.batteryhealth";

    Messenger mBoundMessenger;
    private boolean mServiceConnected = false;
    private final int MSG_WHAT_SECURITY = 1;
    /**
     * True only between a successful connect and a disconnect; getBatteryHealthValue uses it to
     * choose between binding and reusing remoteClientInterface.
     */
    private boolean mBatteryHealthServiceConnected = false;

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject paramsObject,
            IJsApiCallback callback) throws Throwable {
        FragmentActivity activity = fragment.getActivity();
        // An absent or unknown actionType hits the default branch, so the callback is never
        // answered; the jump branch also never answers it.
        String actionType = paramsObject.getString("actionType", "");
        switch (actionType) {
            case ACTION_SET_NAV:
                NavLocObserver navLoc = new NavLocObserver();
                navLoc.setNav(paramsObject, callback);
                break;
            case ACTION_GET_NAV:
                NavLocObserver navLoc1 = new NavLocObserver();
                navLoc1.getNav(callback);
                break;
            case ACTION_SECURITY:
                querySecurityScore(activity, callback);
                break;
            case ACTION_TYPE:
                // topNum defaults to 8 and is passed unchanged as the size of the usage top list.
                int topNum = paramsObject.getInt("topNum", 8);
                getInfo(callback, McBaseApp.getContext(), topNum);
                break;
            case ACTION_JUMP:
                // An empty method name makes jumpMethod return at once without opening anything.
                String methodName = paramsObject.getString(KEY_JUMP_METHOD_NAME, "");
                jumpMethod(activity, methodName);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a page-supplied name to one helper that opens a system page; names other than the four
     * jump constants are ignored.
     */
    private void jumpMethod(FragmentActivity activity, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            case JUMP_OTA:
                jumpOta(activity);
                break;
            case JUMP_BATTERY:
                BatteryHelper.jumpBattery(activity);
                break;
            case JUMP_STORAGE:
                jumpStorage(activity);
                break;
            case JUMP_USAGE_DURATION:
                jumpUsageDuration(activity);
                break;
            default:
                break;
        }
    }

    private void jumpOta(FragmentActivity activity) {
        OtaHelper.jumpOta(activity);
    }

    private void jumpStorage(FragmentActivity activity) {
        StorageHelper.jumpStorage(activity);
    }

    private void jumpUsageDuration(FragmentActivity activity) {
        UsageDurationHelper.jumpUsageDuration(activity);
    }

    /**
     * Starts the info report on the network IO executor, so the data-source query is not started
     * on the caller's thread.
     */
    private void getInfo(IJsApiCallback callback, final Context context, int topNum) {
        AppExecutors.getInstance().networkIO().execute(() -> getUsageV2(topNum, jsonObject -> {
            // getUsageV2 always passes a non-null object, but if null did arrive the callback
            // would never be answered.
            if (jsonObject == null) {
                return;
            }
            // Usage duration, storage and OTA are added to the same object that holds the usage
            // list, so the page receives a single combined result.
            getUsageDurationInfo(context, usageDurationResult -> {
                try {
                    jsonObject.put("usageDurationInfo", usageDurationResult);
                    jsonObject.put("storageInfo", getStorageInfo(context));
                    jsonObject.put("otaInfo", getOatInfo(context));
                    // The battery section is added only when the battery-health feature is
                    // reported and the OS version code is at least 27; otherwise the result is
                    // returned without a "battery" key.
                    if (FeatureUtils.isFeatureSupport(context.getContentResolver(),
                            BATTERY_HEALTH_FEATURE_NAME) && McOsVersionUtil.getOSVersionCode() >= 27) {
                        getBatteryHealthValue(context, callback, jsonObject);
                    } else {
                        callback.success(jsonObject);
                    }
                } catch (JSONException e) {
                    McLogUtil.e(TAG, e);
                    String message = e.getMessage();
                    // A JSONException with no message throws NullPointerException here, so fail is
                    // not called in that case.
                    Objects.requireNonNull(message);
                    callback.fail("error", message);
                }
            });
        }));
    }


    /**
     * Builds {usedMillisPerDay, usageList} from the data source's pair: second is the total, and
     * first is the per-app list. The observer is called even after a JSONException, with whatever
     * fields were filled.
     */
    private void getUsageV2(int topNum, Observer<JSONObject> usageObserver) {
        JSONObject usageDurationInfo = new JSONObject();
        VipDeviceLocalDataSource vipDeviceLocalDataSource =
                new VipDeviceLocalDataSource(McBaseApp.getContext());
        vipDeviceLocalDataSource.getUsageTop(topNum, listLongPair -> {
            try {
                usageDurationInfo.put("usedMillisPerDay", listLongPair.second);

                List<JSONObject> info = new ArrayList<>();
                // A null list still yields "usageList" as an empty array rather than leaving the
                // key out.
                if (listLongPair.first != null) {
                    // only the first entry carries the app name
                    boolean first = true;
                    for (DeviceDataUploadUsageDto dto : listLongPair.first) {
                        JSONObject usedInfo = new JSONObject();
                        usedInfo.put("usedMillisPerDay", dto.duration);
                        usedInfo.put("pkg", dto.appPackageName);
                        if (first) {
                            usedInfo.put("appName", McApkInfoHelper.getAppName(McBaseApp.getContext(),
                                    dto.appPackageName));
                            first = false;
                        }
                        info.add(usedInfo);
                    }
                }
                usageDurationInfo.put("usageList", info);
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            usageObserver.onChanged(usageDurationInfo);

        });
    }

    /**
     * Formats the device usage duration in hours and minutes and flags long use; the observer
     * always receives an object, partly filled if a put fails.
     */
    private void getUsageDurationInfo(Context context, Observer<JSONObject> usageObserver) {
        UsageDurationHelper.getUsageDuration(context, usageDuration -> {
            int usageHour = (int) TimeUtil.getHours(usageDuration);
            // Minutes are taken from what is left after removing 3,600,000 ms per counted hour;
            // e.g. usageDuration 9,000,000 with usageHour 2 hands getMin 1,800,000.
            int usageMin =
                    (int) TimeUtil.getMin(usageDuration - 3600000L *
                            usageHour);
            JSONObject usageDurationInfo = new JSONObject();
            try {
                String usageDurationTime =
                        McBaseApp.getContext().getString(R.string.ucvip_portal_vip_usage_duration
                                , usageHour, usageMin);
                usageDurationInfo.put("usageDurationTime", usageDurationTime);
                usageDurationInfo.put("usageDurationTimeMillis", usageDuration);
                // Compared against whole hours, so with LONG_TIME_HOURS = 8, a usageHour of 7 is
                // not flagged however many minutes follow.
                if (usageHour >= LONG_TIME_HOURS) {
                    usageDurationInfo.put("isLongTime", true);
                    usageDurationInfo.put("longTimeTips",
                            McBaseApp.getContext().getString(R.string.ucvip_portal_vip_usage_duration_long_tips));
                } else {
                    usageDurationInfo.put("isLongTime", false);
                }
                // The jump name is added only when a usage page exists, so the page can tell
                // whether the section is tappable.
                if (UsageDurationHelper.isSupportUsageMain(context)) {
                    usageDurationInfo.put(KEY_JUMP_METHOD_NAME, JUMP_USAGE_DURATION);
                }
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            usageObserver.onChanged(usageDurationInfo);
        });
    }

    @SuppressLint("StringFormatInvalid")
    private JSONObject getStorageInfo(Context context) {
        // Returns the object even if a put fails, so the result may lack some keys.
        JSONObject storageInfo = new JSONObject();
        StorageHelper.StorageBean storageBean = StorageHelper.getStorage(context);
        // The value stored as "remainStorageSize" and shown first in the tip is the used size from
        // StorageHelper.
        long remainStorage = storageBean.usedSize;
        try {
            String storage = McBaseApp.getContext().getString(R.string.ucvip_portal_vip_home_storage_tip2,
                    formatStorageSize(remainStorage), formatStorageSize(storageBean.totalSize));
            storageInfo.put("storageInfo", storage);
            storageInfo.put("totalStorageSize", storageBean.totalSize);
            storageInfo.put("remainStorageSize", remainStorage);
            //剩余空间小于10%，认为是不足
            double wellBalance = storageBean.totalSize * 0.1;
            double actualBalance = storageBean.totalSize - storageBean.usedSize;
            // E.g. total 256 and used 240: free is 16, which is below 25.6, so low storage is
            // reported.
            if (wellBalance > actualBalance) {
                storageInfo.put("isLowStorage", true);
                storageInfo.put("lowStorageTips", McBaseApp.getContext().getString(R.string
                        .ucvip_portal_vip_home_low_storage_tip));
            } else {
                storageInfo.put("isLowStorage", false);
            }

            if (StorageHelper.isSupport()) {
                storageInfo.put(KEY_JUMP_METHOD_NAME, JUMP_STORAGE);
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        return storageInfo;
    }

    /**
     * Suffixes the number with " GB"; sizes above 512 are divided by 1024 and shown with at most
     * one decimal, so 1024 gives "1 TB" while 512 stays "512 GB".
     */
    private String formatStorageSize(long storageSize) {
        if (storageSize > STORAGE_512_GB) {
            DecimalFormat df = new DecimalFormat("0.#");
            return df.format(1F * storageSize / STORAGE_1024_GB) + " TB";
        }
        return storageSize + " GB";
    }

    /**
     * Parses the JSON text from OtaHelper; a parse error or a missing key is logged and the keys
     * not yet filled are left out of the result.
     */
    private JSONObject getOatInfo(Context context) {
        String otaInfo = OtaHelper.getOtaInfo(context);
        JSONObject oatInfo = new JSONObject();
        try {
            JSONObject otaObject = new JSONObject(otaInfo);
            String haveUpdate = otaObject.getString("have_update");
            // Only the exact text "true" counts as an update; any other value gives false.
            boolean isHasOta = TextUtils.equals(haveUpdate, "true");
            oatInfo.put("isUpdate", isHasOta);
            oatInfo.put("otaInfo", McBaseApp.getContext().getResources().getString(R.string
                    .ucvip_portal_vip_home_ota_tips));
            // The source and target key names are decoded at runtime through McCommonXor8Provider,
            // so the build value is copied from one key to another.
            String build = otaObject.getString(McCommonXor8Provider.getNormalStrByDecryptXOR8("fm\u007fWkgdgzG[^mz"));
            oatInfo.put(McCommonXor8Provider.getNormalStrByDecryptXOR8("fm\u007fKgdgzG{^mz"), build);

            if (OtaHelper.isSupportOtaCheck(context)) {
                oatInfo.put(KEY_JUMP_METHOD_NAME, JUMP_OTA);
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        return oatInfo;
    }

    /**
     * The percentage is always read; "health" needs a bound battery service, and the jump name
     * needs a resolvable jump intent.
     */
    private JSONObject getBatteryInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            final int percentage = BatteryHelper.getBatteryPercentage(context);
            jsonObject.put("percent", percentage);
            if (remoteClientInterface != null) {
                int batteryHealthValue = remoteClientInterface.getBatteryHealthValue();
                jsonObject.put("health", batteryHealthValue);
            }
            Intent jumpIntent = ThirdActionHelper.getBatteryJumpIntent(context);
            if (jumpIntent != null) {
                jsonObject.put("jumpMethodName", "jumpBattery");
            }
        } catch (JSONException | RemoteException e) {
            McLogUtil.e(TAG, e);
        }

        return jsonObject;
    }

    /**
     * Attaches the battery section and answers the callback; if the put fails, only the message is
     * logged and the callback is not answered.
     */
    private void getBatteryHealth(Context context, IJsApiCallback callback, JSONObject info) {
        try {
            JSONObject batteryInfo = getBatteryInfo(context);
            info.put("battery", batteryInfo);
            callback.success(info);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    private void getBatteryHealthValue(Context context, IJsApiCallback callback,
            JSONObject jsonObject) {
        // When not yet connected, each request creates its own connection and binds, and the
        // answer is sent from onServiceConnected instead of here.
        boolean connectSuccess = mBatteryHealthServiceConnected;
        if (!connectSuccess) {
            ServiceConnection batteryConnection = new BatteryHealthServiceConnection(context,
                    jsonObject, this, callback);
            Intent intent = new Intent(BATTERY_REMOTE_CLIENT_SERVICE_ACTION);
            intent.setPackage(BATTERY_PACK_NAME);
            // BIND_AUTO_CREATE starts the battery service if it is not running; the intent targets
            // the battery package explicitly.
            context.bindService(intent, batteryConnection, Context.BIND_AUTO_CREATE);
        } else {
            getBatteryHealth(context, callback, jsonObject);
        }
    }

    /**
     * Reports error code 4005 with "function not support" for every call, whatever the context.
     */
    private void querySecurityScore(Context context, IJsApiCallback callback) {
        invokeFailed(callback, 4005, "function not support");
    }

    /**
     * Holds weak references so a pending bind does not keep the executor or context alive. The
     * callback and result object are held strongly so the pending request can be answered.
     */
    private static class BatteryHealthServiceConnection implements ServiceConnection {
        Reference<DeviceInfoServiceExecutor> mExecutorReference;
        Reference<Context> mContext;
        private final IJsApiCallback mCallback;
        private final JSONObject mResult;

        /**
         * The result object passed here is the one filled by getInfo, so the battery section is
         * added to that same response when the bind completes.
         */
        public BatteryHealthServiceConnection(Context context, JSONObject result,
                DeviceInfoServiceExecutor mwsBaseExecutor, IJsApiCallback callback) {
            this.mExecutorReference = new WeakReference<>(mwsBaseExecutor);
            this.mContext = new WeakReference<>(context);
            this.mCallback = callback;
            this.mResult = result;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The executor and context references are weak, so either may be cleared before the bind
            // completes. In that case nothing is reported and the flag stays false, so the next
            // request binds again.
            if (this.mExecutorReference == null || this.mExecutorReference.get() == null) {
                McLogUtil.e(TAG, "onServiceConnected mExecutorReference is null");
                return;
            }
            if (this.mContext == null || this.mContext.get() == null) {
                McLogUtil.e(TAG, "onServiceConnected mContext is null");
                return;
            }

            // Caching the interface and setting the flag lets later requests call getBatteryHealth
            // directly without binding again.
            this.mExecutorReference.get().remoteClientInterface = IRemoteClientInterface.Stub.asInterface(service);
            this.mExecutorReference.get().mBatteryHealthServiceConnected = true;
            this.mExecutorReference.get().getBatteryHealth(this.mContext.get(),
                    this.mCallback, this.mResult);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields makes the next info request bind again, and makes
            // getBatteryInfo leave out "health" until then.
            if (this.mExecutorReference == null || this.mExecutorReference.get() == null) {
                McLogUtil.e(TAG, "onServiceDisconnected mExecutorReference is null");
                return;
            }
            this.mExecutorReference.get().remoteClientInterface = null;
            this.mExecutorReference.get().mBatteryHealthServiceConnected = false;
        }

    }
}
