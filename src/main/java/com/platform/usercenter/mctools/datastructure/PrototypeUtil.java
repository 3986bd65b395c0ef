package com.platform.usercenter.mctools.datastructure;

/**
 * Lenient parsing of query and config values.
 */
public class PrototypeUtil {

    private PrototypeUtil() {
    }

    /**
     * The text as an int; 0 when it is missing or not a number.
     */
    public static int getInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True only for "true" (any case).
     */
    public static boolean getBoolean(String value) {
        return value != null && Boolean.parseBoolean(value.trim());
    }
}
