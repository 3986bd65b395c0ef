package com.platform.usercenter.credits;

/**
 * Hands the credits module an account answer; null when no one is signed in.
 */
public interface AccountCallBack<T> {

    void callBack(T result);

    /** The signed-in account as the credits pages use it. */
    class AccountEntity {
        public String ssoid;
        public String accountName;
        public String accountCountry;
        public String authToken;
        public String deviceId;
        public String userName;
    }

    /** The account after a sign-in request. */
    class ReSigninInfo {
        public String authToken;
        public String userName;
        public String ssoid;
    }
}
