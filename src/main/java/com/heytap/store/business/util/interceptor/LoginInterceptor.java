package com.heytap.store.business.util.interceptor;

import android.app.Activity;

import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter;
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.usercenter.AccountInfo;
import com.heytap.store.usercenter.IStoreUserService;
import com.heytap.store.usercenter.LoginCallBack;

/**
 * A store link that needs a signed-in user: the login is asked for first (shown when no one is
 * signed in), and the link opens only once it succeeds. Without the account service nothing opens.
 */
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Activity activity, DeepLinkInterpreter interpreter, final Callback callback) {
        IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (userService == null) {
            callback.onInterrupt();
            return;
        }
        userService.isLogin(true, new LoginCallBack() {
            @Override
            public void loginSuccess(AccountInfo account) {
                callback.onContinue();
            }

            @Override
            public void loginFailed() {
                callback.onInterrupt();
            }
        });
    }
}
