/*
 * Stand-in for the open account SDK's manager (com.platform.usercenter.account.sdk.open; sign-in
 * is not rebuilt): it holds the SDK's config, here the device's country and brand.
 */
package com.platform.usercenter.account.sdk.open;

import android.os.Build;

import java.util.Locale;

public final class AcOpenAccountManager {

    private static final AcOpenAccountManager INSTANCE = new AcOpenAccountManager();

    private final Config config = new Config(Locale.getDefault().getCountry(), Build.BRAND);

    private AcOpenAccountManager() {
    }

    public static AcOpenAccountManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The account region and the brand the SDK's requests name. */
    public static final class Config {
        private final String country;
        private final String brand;

        Config(String country, String brand) {
            this.country = country;
            this.brand = brand;
        }

        public String getCountry() {
            return country;
        }

        public String getBrand() {
            return brand;
        }
    }
}
