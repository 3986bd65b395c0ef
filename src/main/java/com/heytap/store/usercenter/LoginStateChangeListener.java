package com.heytap.store.usercenter;

/**
 * Told when the host app's account logs in or out (OStoreUserCenterProxy.notifyLogin/notifyLoginOut).
 */
public interface LoginStateChangeListener {

    void onLoginSuccess();

    void onLogout();
}
