/*
 * Decodes Base64 text with the platform decoder into a UTF-8 string.
 */
package com.platform.usercenter.mctools.algorithm;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 to UTF-8 text; "" when the input is not Base64.
 */
public class Base64Helper {

    private Base64Helper() {
    }

    public static String base64Decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Bytes that are not valid UTF-8 become replacement characters instead of causing a
            // failure.
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
