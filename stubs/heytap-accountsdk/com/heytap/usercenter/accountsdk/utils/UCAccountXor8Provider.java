/*
 * Stand-in for the account SDK's hidden-string provider (com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider),
 * which no registry serves. The SDK keeps its broadcast actions encoded; this stand-in holds none of them and names the
 * account service's permission-protected login, logout and rename broadcasts with its own action strings.
 */
package com.heytap.usercenter.accountsdk.utils;

public final class UCAccountXor8Provider {

    private UCAccountXor8Provider() {
    }

    public static String getProviderUsercenterAccountLoginComponentSafeXor8() {
        return "com.heytap.usercenter.accountsdk.action.ACCOUNT_LOGIN_COMPONENT_SAFE";
    }

    public static String getProviderUsercenterAccountLogoutComponentSafeXor8() {
        return "com.heytap.usercenter.accountsdk.action.ACCOUNT_LOGOUT_COMPONENT_SAFE";
    }

    public static String getProviderUsercenterAccountModifyNameComponentSafeXor8() {
        return "com.heytap.usercenter.accountsdk.action.ACCOUNT_MODIFY_NAME_COMPONENT_SAFE";
    }
}
