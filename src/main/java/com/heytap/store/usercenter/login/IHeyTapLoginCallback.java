package com.heytap.store.usercenter.login;

/**
 * The host app's account, as the store SDK sees it: the host registers one through
 * HeytapStoreSDK.registerUserCenter; the store reads the token and ssoid and asks it to log in.
 */
public interface IHeyTapLoginCallback {

    boolean isChildAccount();

    String getToken();

    String getSsoid();

    /** The store's session was refused (403): the host logs in again and reports the result. */
    void loginInValid(ILoginCallback<String> loginCallback);

    /** A page needs a signed-in user: the host shows its login and reports the result. */
    void goToLogin(ILoginCallback<String> loginCallback);
}
