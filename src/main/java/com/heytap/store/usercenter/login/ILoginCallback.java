package com.heytap.store.usercenter.login;

/**
 * Result of a login the store asked the host for: the value (the user's token) on success.
 */
public interface ILoginCallback<T> {

    void onLoginSuccessed(T data);

    void onLoginFailed();
}
