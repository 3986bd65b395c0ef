package com.platform.usercenter.credits.preload;

/**
 * Hands the credits pages' parallel requests the device's location; null when there is none.
 */
public interface ICreditLocationCallback {

    CreditLocation getCreditLocation();

    /** A location as text. */
    class CreditLocation {
        public String latitude;
        public String longitude;
    }
}
