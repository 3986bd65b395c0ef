/*
 * Stand-in for the account SDK's Base64 helper (com.heytap.usercenter.accountsdk.helper.Base64Helper), which no
 * registry serves: decodes the Base64 text of the account broadcasts.
 */
package com.heytap.usercenter.accountsdk.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Helper {

    private Base64Helper() {
    }

    /**
     * The UTF-8 text the Base64 string holds; null when it isn't Base64.
     */
    public static String base64Decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
