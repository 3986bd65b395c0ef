// Stand-in for the pay server's launch-model answer (the pay SDK is not served): the model to use and the share of
// installs that gets it.
package com.oplus.pay.opensdk.model.response;

public class LaunchModelResponse {
    public AppRouteConfigResDTO appRouteConfigResDTO;

    public static class AppRouteConfigResDTO {
        public String launchModel;
        public int installedTotal;
        public int numerator;
        public int denominator;
    }
}
