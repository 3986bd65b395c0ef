/*
 * Stand-in for the account SDK's signed-in account record (com.heytap.usercenter.accountsdk.model
 * .AccountEntity), which no registry serves: the fields its callers read.
 */
package com.heytap.usercenter.accountsdk.model;

public class AccountEntity {
    public String accountName;
    public String authToken;
    public String ssoid;
    public String deviceId;
}
