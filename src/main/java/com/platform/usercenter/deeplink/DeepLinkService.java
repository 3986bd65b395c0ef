/*
 * Runs as a foreground service that keeps the deep-link URL from its start intent and waits for an
 * account-login broadcast; after a successful login it opens that URL in a new task and then stops
 * itself. onCreate moves the service to the foreground and registers the receiver, onStartCommand
 * stores the URL in mUrl, and onDestroy leaves the foreground and unregisters. The receiver reads
 * mUrl when a broadcast arrives, so the URL opened is the one from the latest start command.
 */
package com.platform.usercenter.deeplink;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nearme.aidl.UserEntity;
import com.platform.usercenter.mctools.algorithm.Base64Helper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.support.color.preference.UCForegroundIntentService;
import com.platform.usercenter.util.DeeplinkConstant;

public class DeepLinkService extends Service {
    private static final String TAG = "DeepLinkService";
    public static final String EXTRA_URL = "extra_url";

    /**
     * URL from EXTRA_URL, overwritten on each start command that carries an intent; while it is
     * null, a login broadcast opens nothing.
     */
    private String mUrl;
    private BroadcastReceiver mLoginReceiver;
    /**
     * Uptime in ms of the last handled broadcast; used to drop repeats within one second.
     */
    private long lastLoginReceiverTime = 0L;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // convert to foreground service
        UCForegroundIntentService.startForeGroundInternal(this);
        UCForegroundIntentService.autoStopAfterMinutes(this);
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop foreground
        stopForeground(true);
        unregisterLoginReceiver();
    }

    @Override
    public void onTimeout(int startId) {
        // A system timeout only stops the service; any failure while stopping is logged, not
        // rethrown.
        super.onTimeout(startId);
        try {
            McLogUtil.w(TAG, "onTimeout");
            stopSelf();
        } catch (Exception e) {
            McLogUtil.e(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If reading the extra fails, the error is logged and mUrl keeps its previous value.
        try {
            if (intent != null) {
                mUrl = intent.getStringExtra(EXTRA_URL);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 注册登录广播接收器
     */
    private void registerLoginReceiver() {
        if (mLoginReceiver == null) {
            mLoginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // uptimeMillis ignores wall-clock changes; with the last broadcast handled at
                    // 5000 ms, one at 5600 is dropped and one at 6000 is handled.
                    long now = SystemClock.uptimeMillis();
                    if (now - lastLoginReceiverTime < 1000) {
                        return; // 防抖动
                    }
                    // Set before the intent null check, so even a broadcast with no intent
                    // restarts the one-second window.
                    lastLoginReceiverTime = now;
                    if (intent != null) {
                        String value = "";
                        try {
                            value = intent.getStringExtra("extra_broadcast_action_userentity_key");
                        } catch (Exception e) {
                            McLogUtil.e(TAG, e);
                        }
                        decodeDataAndStartActivity(value);
                        // The service stops after any handled broadcast with an intent, whether or
                        // not the deep link was opened.
                        stopSelf();
                    }
                }
            };
        }
        // Only senders holding the permission from getComponentSafe can reach this receiver; the
        // newer-platform branch also passes RECEIVER_EXPORTED so broadcasts from other apps are
        // delivered.
        IntentFilter intentFilter = new IntentFilter(DeeplinkConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN);
        if (Version.hasT()) {
            registerReceiver(mLoginReceiver, intentFilter, DeeplinkConstant.getComponentSafe(),
                null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mLoginReceiver, intentFilter, DeeplinkConstant.getComponentSafe(), null);
        }
    }

    private void unregisterLoginReceiver() {
        // Does nothing if the receiver was never built; the field is not cleared afterwards.
        if (mLoginReceiver != null) {
            unregisterReceiver(mLoginReceiver);
        }
    }

    /**
     * 解码登录数据并启动活动
     * @param value 登录数据字符串
     */
    private void decodeDataAndStartActivity(String value) {
        // A null or empty value skips everything; otherwise the value is Base64-decoded and
        // parsed, and the jump needs a parsed entity whose result equals REQ_SUCCESS plus a stored
        // URL.
        if (!TextUtils.isEmpty(value)) {
            String decode = Base64Helper.base64Decode(value);
            UserEntity userEntity = UserEntity.fromGson(decode);
            if (userEntity != null && userEntity.getResult() == DeeplinkConstant.REQ_SUCCESS && mUrl != null) {
                // 跳转到 DeepLink
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                // NEW_TASK is needed because a service context has no task of its own to start the
                // activity in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }
}
