package com.platform.usercenter.mcbasic.provider;

import android.text.TextUtils;

/**
 * The XOR-8 helper for the member app's hidden constants. It hands back its argument unchanged:
 * this build decodes none of them, so the package names and the brand it would give are empty.
 */
public class McCommonXor8Provider {

    private McCommonXor8Provider() {
    }

    public static String getNormalStrByDecryptXOR8(String text) {
        return text;
    }

    public static String getUCPackageName() {
        return getNormalStrByDecryptXOR8("");
    }

    public static String getPkgnameOPlusXor8() {
        return getNormalStrByDecryptXOR8("");
    }

    public static String getPkgnameUcPlusXor8() {
        return getNormalStrByDecryptXOR8("");
    }

    public static String getPkOpMember() {
        return getNormalStrByDecryptXOR8("");
    }

    public static String getPkHtMember() {
        return getNormalStrByDecryptXOR8("");
    }

    public static String getPkOneMember() {
        return getNormalStrByDecryptXOR8("");
    }

    public static String getBrandGreen() {
        return getNormalStrByDecryptXOR8("");
    }

    public static boolean isBrandGreen(String brand) {
        String green = getBrandGreen();
        return !TextUtils.isEmpty(green) && green.equalsIgnoreCase(brand);
    }
}
