// Stand-in for the pay server's base config (the pay SDK is not served): the pay server's host per region
// ("CN", "IN", "OTHER").
package com.oplus.pay.opensdk.model.response;

import com.google.gson.Gson;

import java.util.Map;

public class BaseConfigResponse {
    public Map<String, String> payServerDomain;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
