package com.client.platform.opensdk.pay;

import android.content.Context;

/**
 * Stands in for the vendor pay SDK's PayTask (not served by any registry). There is no pay service
 * here: every payment is answered as not paid, and auto-renew is not supported.
 */
public class PayTask {
    public static final String RESULT_STATUS_UNPAID = "unpaid";

    public interface PayResultCallback {
        void onPayResult(boolean paid, String resultStatus, String memo);
    }

    private final Context mContext;
    private final String mOrderInfo;
    private final String mToken;

    public PayTask(Context context, String orderInfo, String token) {
        mContext = context;
        mOrderInfo = orderInfo;
        mToken = token;
    }

    public static boolean isSupportARenew(Context context) {
        return false;
    }

    public void pay(PayResultCallback callback) {
        if (callback != null) {
            callback.onPayResult(false, RESULT_STATUS_UNPAID, "no pay service");
        }
    }
}
