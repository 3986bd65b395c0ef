// Stand-in for the pay SDK's launch models (not served): the pay app (PAY) or the mobile service app (MSP) opens
// the pay page.
package com.oplus.pay.opensdk.eum;

public enum PayLaunchModelEnum {
    PAY("PAY"),
    MSP("MSP");

    public final String model;

    PayLaunchModelEnum(String model) {
        this.model = model;
    }
}
