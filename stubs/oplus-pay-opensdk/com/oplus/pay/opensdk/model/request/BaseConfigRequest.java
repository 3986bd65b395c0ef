// Stand-in for the pay SDK's base-config request body (not served).
package com.oplus.pay.opensdk.model.request;

public class BaseConfigRequest {
    public String prePayToken;
    public String sign;
}
