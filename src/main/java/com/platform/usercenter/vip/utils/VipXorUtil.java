package com.platform.usercenter.vip.utils;

/**
 * XOR-8 helper of the member pages. It hands back its argument unchanged: nothing is decoded.
 */
public final class VipXorUtil {

    private VipXorUtil() {
    }

    public static String xor(String value) {
        return value;
    }
}
