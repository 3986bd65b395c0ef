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
     * The signed-in account, or null when no one is signed in.
     */
    public static AccountEntity getAccountEntity(Context context, String appCode) {
        return null;
    }
}
