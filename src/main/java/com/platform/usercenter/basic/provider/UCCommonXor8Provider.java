package com.platform.usercenter.basic.provider;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * The older name of McCommonXor8Provider; hands back its argument unchanged.
 */
public class UCCommonXor8Provider {

    private UCCommonXor8Provider() {
    }

    public static String getNormalStrByDecryptXOR8(String text) {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(text);
    }

    public static String getUCPackageName() {
        return McCommonXor8Provider.getUCPackageName();
    }
}
