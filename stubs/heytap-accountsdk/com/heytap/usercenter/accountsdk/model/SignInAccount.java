/*
 * Stand-in for the account SDK's sign-in answer (com.heytap.usercenter.accountsdk.model.SignInAccount).
 */
package com.heytap.usercenter.accountsdk.model;

public class SignInAccount {
    public boolean isLogin;
    public String token;
    public String deviceId;
    public BasicUserInfo userInfo;
    /** "1000" when the request succeeded. */
    public String resultCode;
    public String resultMsg;
}
