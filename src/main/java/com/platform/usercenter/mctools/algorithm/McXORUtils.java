package com.platform.usercenter.mctools.algorithm;

/**
 * The XOR helper for hidden constants. It hands back its argument unchanged: this build decodes
 * none of them.
 */
public class McXORUtils {

    private McXORUtils() {
    }

    public static String encrypt(String text, int key) {
        return text;
    }
}
