package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (no registry serves that SDK). There is no Alipay here:
 * a payment always ends unpaid (status "4000", the order was not paid), and no web address is
 * taken over from the page, which goes on loading it.
 */
public class PayTask {
    public static final String RESULT_STATUS_NOT_PAID = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays [orderInfo]; answers the result map: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }

    /** True when [url] is an Alipay payment this SDK takes over; [callback] then gets its result. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
