// Stand-in for the pay SDK's chain result (not served): the status the chain's checks leave for the caller.
package com.oplus.pay.opensdk.utils;

import com.oplus.pay.opensdk.eum.PaySdkEnum;

public class Resource {

    private PaySdkEnum status;

    public void updateStatus(PaySdkEnum status) {
        this.status = status;
    }

    /** The last status a check set; null while every check passed. */
    public PaySdkEnum getStatus() {
        return status;
    }
}
