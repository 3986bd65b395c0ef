// Stand-in for the SDK centre's account data (com.platform.sdk.center), which no registry serves: whether someone is
// signed in.
package com.platform.sdk.center.sdk.mvvm.model.data;

public class AcAccount {
    public boolean isLogin;

    public AcAccount(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
