// Stand-in for the pay SDK's order parameters (not served): what the pay chain reads and fills.
package com.oplus.pay.opensdk.model;

import java.util.HashMap;
import java.util.Map;

public class PreOrderParameters {
    public String prePayToken;
    public String mCountryCode;
    /** The caller's preferred launch model; "" for none. */
    public String defaultStrategy = "";
    public String launchModel;
    /** The caller's raw parameters by name. */
    public Map<String, String> inputParameters = new HashMap<>();
    public Map<String, String> expandInfo;
}
