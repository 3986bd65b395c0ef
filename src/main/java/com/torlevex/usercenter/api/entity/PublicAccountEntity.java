/*
 * Holds one account's data as public mutable fields, filled by one of two constructors. The short
 * form carries only the login state, a token and a device id. The long form fills every other
 * field, but not isLogin, which stays false there. Both constructors also copy token into
 * authToken, so the two start equal, but callers can change either one apart.
 */
package com.torlevex.usercenter.api.entity;

/**
 * The signed-in account as the app sees it.
 */
public class PublicAccountEntity {

    /**
     * True only when the short constructor was given true or a caller sets it; the long
     * constructor leaves it false.
     */
    public boolean isLogin;
    public String accountName;
    public String token;
    /**
     * Both constructors set this to the same value as token.
     */
    public String authToken;
    public String ssoid;
    public String deviceId;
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

    /**
     * Every field apart from these four keeps its default: null, false or 0.
     */
    public PublicAccountEntity(boolean isLogin, String token, String deviceId) {
        this.isLogin = isLogin;
        this.token = token;
        this.authToken = token;
        this.deviceId = deviceId;
    }

    /**
     * isLogin is not among the arguments, so an entity built this way reports false until a caller
     * sets it.
     */
    public PublicAccountEntity(String accountName, String token, String ssoid, String deviceId, String avatarUrl,
                               String boundEmail, String boundPhone, String country, String countryCallingCode,
                               String status, String userName, String gender, boolean userNameNeedModify,
                               long validTime, String jsonString, String registerTime, String classifyByAge) {
        this.accountName = accountName;
        this.token = token;
        this.authToken = token;
        this.ssoid = ssoid;
        this.deviceId = deviceId;
        this.avatarUrl = avatarUrl;
        this.boundEmail = boundEmail;
        this.boundPhone = boundPhone;
        this.country = country;
        this.countryCallingCode = countryCallingCode;
        this.status = status;
        this.userName = userName;
        this.gender = gender;
        this.userNameNeedModify = userNameNeedModify;
        this.validTime = validTime;
        this.jsonString = jsonString;
        this.registerTime = registerTime;
        this.classifyByAge = classifyByAge;
    }
}
