package com.alipay.sdk.app;

import payment.PayResult;

/** Stands in for the Alipay SDK's callback of a payment taken over from a web page. */
public interface H5PayCallback {
    void onPayResult(PayResult result);
}
