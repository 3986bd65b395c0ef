/*
 * Stand-in for the account SDK's entry point (com.heytap.usercenter.accountsdk.AccountAgent), which
 * no registry serves. There is no account service here, so no one is signed in.
 */
package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.heytap.usercenter.accountsdk.model.AccountEntity;

public final class AccountAgent {

    private AccountAgent() {
    }

    /**
     * The signed-in user's name, or null when no one is signed in.
     */
    public static String getUserName(Context context, String appCode) {
        return null;
    }

    /**
     * The account result: with no one signed in it carries the "not signed in" code and no names.
     */
    public static AccountResult getAccountResult(Context context, String appCode) {
        return new AccountResult(NOT_SIGNED_IN, "no account", null, null, null, false, false, false);
    }

    private static final int NOT_SIGNED_IN = 30003042;

    /**
     * The signed-in account, or null when no one is signed in.
     */
    public static AccountEntity getAccountEntity(Context context, String appCode) {
        return null;
    }
}
