/*
 * Stand-in for the account SDK's profile of the signed-in user
 * (com.heytap.usercenter.accountsdk.model.BasicUserInfo).
 */
package com.heytap.usercenter.accountsdk.model;

public class BasicUserInfo {
    public String accountName;
    public String ssoid;
    public String avatarUrl;
    public String boundEmail;
    public String boundPhone;
    public String country;
    public String countryCallingCode;
    public String status;
    public String userName;
    public String gender;
    public boolean userNameNeedModify;
    public long validTime;
    public String jsonString;
    public String registerTime;
    public String classifyByAge;
}
