package com.platform.usercenter.mws;

import android.content.Context;

/**
 * The member web SDK's set-up: the product code of its pages, the gray (staged) scope its pages
 * open with, and the salt of its signed values.
 */
public class MwsAgent {
    private static volatile String sProductCode = "";
    private static volatile String sGrayConfigValue = "";
    private static volatile String sSha256Salt = "";

    public static void setSha256Salt(String salt) {
        sSha256Salt = salt == null ? "" : salt;
    }

    public static String getGrayConfigValue() {
        return sGrayConfigValue;
    }

    public static class Builder {
        private final Context mContext;
        private final String mProductCode;
        private String mGrayConfigValue = "";

        public Builder(Context context, String productCode) {
            mContext = context.getApplicationContext();
            mProductCode = productCode;
        }

        public Builder setGrayConfigValue(String grayConfigValue) {
            mGrayConfigValue = grayConfigValue == null ? "" : grayConfigValue;
            return this;
        }

        public void build() {
            sProductCode = mProductCode == null ? "" : mProductCode;
            sGrayConfigValue = mGrayConfigValue;
        }
    }
}
