package com.platform.usercenter.tools.algorithm;

/**
 * The older name of the toolkit's MD5Util.
 */
public class MD5Util {

    private MD5Util() {
    }

    public static String md5Hex(String text) {
        return com.platform.usercenter.mctools.algorithm.MD5Util.md5Hex(text);
    }
}
