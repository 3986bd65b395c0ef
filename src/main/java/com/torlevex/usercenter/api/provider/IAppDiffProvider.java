/*
 * ARouter provider contract for behavior that differs between apps: supplying ICP info and jumping
 * to a store page with a redirect URL and a user session.
 */
package com.torlevex.usercenter.api.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torlevex.usercenter.api.entity.IcpInfo;

public interface IAppDiffProvider extends IProvider {

    IcpInfo getIcpInfo(Context context);

    void jump2HeytapStore(Activity activity, String redirectUrl, UserSession session);


    interface UserSession {

        String getSsoid();

        String getToken();

        /**
         * The login outcome arrives through LoginResultCallback.onResult, not as a return value.
         */
        void goToLogin(LoginResultCallback callback);
    }

    interface LoginResultCallback {
        void onResult(boolean loginSuc);
    }
}
