// Stand-in for the pay SDK's request callback (not served).
package com.oplus.pay.opensdk.model.response;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailed(Exception exception);
}
