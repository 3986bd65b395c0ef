package com.platform.usercenter.webview.util.pay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.client.platform.opensdk.pay.PayTask;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONObject;

/**
 * Pays an order (the page's or the app's order JSON) with the signed-in user's token through the
 * pay SDK. The answer goes to the callback unless the page that asked is gone by then.
 */
public class PayTaskHelper {
    private static final String TAG = "PayTaskHelper";

    public interface PayCallback {
        void onPayResult(boolean state, String resultStatus, String memo);
    }

    /** Ties the payment to the asking page's lifecycle. */
    public interface LifecycleBinder {
        void addLifecycleObserver(LifecycleObserver observer);
    }

    public static void pay(Context context, String token, JSONObject orderInfo, PayCallback callback, LifecycleBinder binder) {
        PayCallback[] answer = {callback};
        if (binder != null) {
            binder.addLifecycleObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    answer[0] = null;
                }
            });
        }
        String order = orderInfo == null ? "{}" : orderInfo.toString();
        new PayTask(context, order, token).pay((paid, resultStatus, memo) -> {
            McLogUtil.i(TAG, "pay result " + resultStatus);
            PayCallback payCallback = answer[0];
            if (payCallback != null) {
                payCallback.onPayResult(paid, resultStatus, memo);
            }
        });
    }
}
