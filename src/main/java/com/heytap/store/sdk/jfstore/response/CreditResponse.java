package com.heytap.store.sdk.jfstore.response;

import androidx.annotation.Keep;

/**
 * The credit API's answer: code 200 is success; message tells why not; data is the payload.
 */
@Keep
public class CreditResponse<T> {

    public int code;

    public String message;

    public T data;

    public T getData() {
        return data;
    }
}
