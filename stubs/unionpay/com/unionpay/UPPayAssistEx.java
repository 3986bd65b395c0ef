package com.unionpay;

import android.content.Context;

/**
 * Stands in for the UnionPay (Cloud QuickPass) SDK's UPPayAssistEx (no registry serves it). There
 * is no UnionPay here: a payment is never started, and the answer is that the pay app is missing.
 */
public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
