/*
 * Holds three encoded strings and returns each one decoded by
 * McCommonXor8Provider.getNormalStrByDecryptXOR8, one string per getter.
 */
package com.platform.usercenter.credits.util;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class HeyTapActionProvider {
    /**
     * Only the encoded form is stored. Nothing caches the decoded result, so each getter call
     * decodes again.
     */
    private static final String ACTION_EXP_CREDITS_SIGN_XOR8 = "gxxg&}{mkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&{aof";
    private static final String ACTION_EXP_CREDITS_MARKET_XOR8 = "gxxg&}{mzkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&eizcm|";
    private static final String ACTION_EXP_CREDITS_INSTRUCTION_XOR8 = "gxxg&}{mkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&af{|z}k|agf";

    public static String getActionExpCreditsSignXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_EXP_CREDITS_SIGN_XOR8);
    }

    public static String getActionExpCreditsMarketXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_EXP_CREDITS_MARKET_XOR8);
    }

    public static String getActionExpCreditsInstructionXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_EXP_CREDITS_INSTRUCTION_XOR8);
    }

}
