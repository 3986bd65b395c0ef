/*
 * Keeps the web SDK's product code, gray config value and salt in static volatile fields; they
 * start empty and every setter turns null into an empty string. A Builder collects JS API
 * interceptors. Nothing from the Builder takes effect until build, which publishes the product
 * code and gray value and adds each interceptor to the container's JsApiRegister. The salt is set
 * separately.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The member web SDK's set-up: its JS API interceptors (handed to the container's JS API table),
 * the gray (staged) scope its pages open with, and the salt of its signed values.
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
        private final List<JsApiInterceptor> mInterceptors = new ArrayList<>();
        private String mGrayConfigValue = "";

        public Builder(Context context, String productCode) {
            // Only the application context is kept, so a Builder made with an activity does not
            // hold on to the activity; a null context throws here.
            mContext = context.getApplicationContext();
            mProductCode = productCode;
        }

        public Builder setGrayConfigValue(String grayConfigValue) {
            mGrayConfigValue = grayConfigValue == null ? "" : grayConfigValue;
            return this;
        }

        public Builder addJsApiInterceptor(JsApiInterceptor interceptor) {
            // Null interceptors are skipped, so build never passes null to JsApiRegister.
            if (interceptor != null) {
                mInterceptors.add(interceptor);
            }
            return this;
        }

        public void build() {
            sProductCode = mProductCode == null ? "" : mProductCode;
            sGrayConfigValue = mGrayConfigValue;
            // Interceptors are added in the order addJsApiInterceptor received them.
            for (JsApiInterceptor interceptor : mInterceptors) {
                JsApiRegister.INSTANCE.addJsApiInterceptor(interceptor);
            }
        }
    }
}
