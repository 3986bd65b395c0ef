// Stand-in for the pay SDK's launch-model request body (not served).
package com.oplus.pay.opensdk.model.request;

public class LaunchModelRequest {
    public String prePayToken;
    public String country;
    public String partnerCode;
    public String sign;
}
