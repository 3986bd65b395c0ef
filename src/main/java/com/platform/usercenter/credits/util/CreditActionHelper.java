/*
 * Picks the activity action string used to open the credits market, sign-in and instructions
 * screens in the host app. The string comes from the action provider class when
 * CreditPkgUtil.isGreen reports true and from fixed literals otherwise.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;

public class CreditActionHelper {

    public static String getApkCreditMarketAction(Context context) {
        // The same isGreen check decides all three actions, so one context always yields actions
        // of one kind.
        if (CreditPkgUtil.isGreen(context)) {
            return HeyTapActionProvider.getActionExpCreditsMarketXor8();
        } else {
            return getNoGreenMarketAction();
        }
    }

    public static String getApkSignAction(Context context) {
        if (CreditPkgUtil.isGreen(context)) {
            return HeyTapActionProvider.getActionExpCreditsSignXor8();
        } else {
            return getNoGreenSignAction();
        }
    }

    public static String getCreditInstructionsAction(Context context) {
        if (CreditPkgUtil.isGreen(context)) {
            return HeyTapActionProvider.getActionExpCreditsInstructionXor8();
        } else {
            return getNoGreenInstructionsAction();
        }
    }

    private static String getNoGreenInstructionsAction() {
        return "com.usercenter.action.activity.credits.instruction.green.exp";
    }

    private static String getNoGreenMarketAction() {
        return "com.usercenter.action.activity.credits.market.green.exp";
    }

    private static String getNoGreenSignAction() {
        return "com.usercenter.action.activity.credits.sign.green.exp";
    }
}
