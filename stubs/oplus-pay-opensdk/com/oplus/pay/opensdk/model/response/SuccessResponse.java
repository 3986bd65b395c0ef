// Stand-in for the pay server's response envelope (the pay SDK is not served).
package com.oplus.pay.opensdk.model.response;

public class SuccessResponse<T> {
    public Boolean success;
    public T data;
}
