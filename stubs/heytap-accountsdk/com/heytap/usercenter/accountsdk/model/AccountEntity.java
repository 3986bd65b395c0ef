/*
 * Stand-in for the account SDK's stored account (com.heytap.usercenter.accountsdk.model.AccountEntity).
 */
package com.heytap.usercenter.accountsdk.model;

public class AccountEntity {
    public String accountName;
    public String authToken;
    public String ssoid;
    public String deviceId;
}
