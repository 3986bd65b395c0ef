/*
 * Holds string constants naming the account login and logout events and the account-login
 * broadcast action, kept together for shared use.
 */
package com.platform.usercenter.shop.common.util;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class CommonConstant {
    public static final String VIP_ACCOUNT_LOGIN_EVENT = "usercenter_account_login_event";
    public static final String VIP_ACCOUNT_LOGOUT_EVENT = "usercenter_account_logout_event";
    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.usercenter.action.receiver.account_login";
}
