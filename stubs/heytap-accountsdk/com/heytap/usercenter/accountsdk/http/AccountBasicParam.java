/*
 * Stand-in for the account SDK's request body of the basic-info call
 * (com.heytap.usercenter.accountsdk.http.AccountBasicParam); no caller sets a field of it here.
 */
package com.heytap.usercenter.accountsdk.http;

public class AccountBasicParam {
}
