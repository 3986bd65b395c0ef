/*
 * Supplies the account-login broadcast action and a set of deep-link strings. Most of them are
 * held encoded and turned into plain text by UCCommonXor8Provider.getNormalStrByDecryptXOR8.
 * isGreen picks the login action by comparing the running package with the provider's package
 * name.
 */
package com.platform.usercenter.util;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.provider.UCCommonXor8Provider;

public class DeeplinkConstant {
    private static final String ACTION_ACCOUNT_LOGIN_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgoaf";
    /**
     * 账号登陆广播
     */
    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.usercenter.action.receiver.account_login";
    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "extra_broadcast_action_userentity_key";
    public static final int REQ_SUCCESS = 30001001;
    /**
     * Resolved once when the class loads, so BaseApp.mContext must already be set before any
     * member here is first used, or isGreen fails inside class initialisation.
     */
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGIN = getAccountLogin();

    /**
     * These five DP_ values are decoded once at class load and never recomputed; DP_ACDETAILS
     * below is stored as plain text instead.
     */
    public static final String DP_ACLOGIN = UCCommonXor8Provider.getNormalStrByDecryptXOR8("ikkg}f|2''xdi|ngze&}{mzkmf|mz&kge'ikDgoaf");
    public static final String DP_ACHALFLOGIN = UCCommonXor8Provider.getNormalStrByDecryptXOR8("ikkg}f|2''xdi|ngze&}{mzkmf|mz&kge'ik@idnDgoaf");
    public static final String DP_ACUSERREGISTER = UCCommonXor8Provider.getNormalStrByDecryptXOR8("ikkg}f|2''xdi|ngze&}{mzkmf|mz&kge'ik]{mzZmoa{|mz");
    public static final String DP_ACPDLOGIN = UCCommonXor8Provider.getNormalStrByDecryptXOR8("ikkg}f|2''xdi|ngze&}{mzkmf|mz&kge'ikXlDgoaf");
    public static final String DP_ACCURRENTDEVICE = UCCommonXor8Provider.getNormalStrByDecryptXOR8("ikkg}f|2''xdi|ngze&}{mzkmf|mz&kge'ikK}zzmf|Lm~akm7fmmlDgoaf5|z}m");
    public static final String DP_ACDETAILS = "account://platform.usercenter.com/acDetails?needLogin=true";

    /**
     * Returns the decoded action when isGreen holds and the plain action constant otherwise.
     * Unlike BROADCAST_USERCENTER_ACCOUNT_LOGIN, it re-evaluates on every call.
     */
    public static String getAccountLogin() {
        if (isGreen()) {
            return UCCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_ACCOUNT_LOGIN_XOR8);
        }
        return ACTION_HEYTAP_ACCOUNT_LOGIN;
    }

    /**
     * Decodes its string again on every call instead of caching it.
     */
    public static String getComponentSafe(){
        return UCCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&xmzea{{agf&GXXGWKGEXGFMF\\W[INM");
    }

    /**
     * 判断是否绿色版本
     */
    public static boolean isGreen() {
        // equals is called on the provider's value, so that value must be non-null. The result is
        // true only when both package names match exactly.
        return UCCommonXor8Provider.getUCPackageName().equals(BaseApp.mContext.getPackageName());
    }

}
