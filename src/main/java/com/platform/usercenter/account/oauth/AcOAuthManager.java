/*
 * Routes OAuth authorization to one of two AcIOAuthManager implementations, chosen by isOpen and
 * created on first use. Each call initializes shared helper state with the application context,
 * resolves the cached implementation, records its SDK version, then hands it the request and
 * callback.
 */
package com.platform.usercenter.account.oauth;

import android.content.Context;

import androidx.annotation.Keep;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.oauth.beans.AcOAuthRequest;
import com.platform.usercenter.account.oauth.beans.AcOAuthResult;
import com.platform.usercenter.common.util.AcAppHelper;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcRefInvokeUtil;

@Keep
public final class AcOAuthManager {
    private static final String TAG = "AcOAuthManager";
    private static volatile AcIOAuthManager sIDOAuthManager;
    private static volatile AcIOAuthManager sOpenOAuthManager;

    public static void auth(Context context, AcOAuthRequest acOAuthRequest, AcCallback<AcApiResponse<AcOAuthResult>> acCallback) {
        // Defaults to the non-open implementation.
        auth(context, acOAuthRequest, acCallback, false);
    }

    public static void auth(Context context, AcOAuthRequest acOAuthRequest, AcCallback<AcApiResponse<AcOAuthResult>> acCallback, boolean isOpen) {
        AcAppHelper.init(context.getApplicationContext());
        AcIOAuthManager agent = getOAuthManager(isOpen);
        // When no implementation can be created, the call ends after logging and the callback is
        // never invoked.
        if (agent == null) {
            AcLogUtil.e(TAG, "auth OAuth implementation unavailable, isOpen " + isOpen);
            return;
        }
        // Records the version of whichever implementation was just selected, before delegating to
        // it.
        AcAppHelper.setSdkVersionData(agent.getVersionName(), agent.getVersionCode());
        agent.auth(context, acOAuthRequest, acCallback);
    }



    // Implementations are created lazily by reflection, so each one is only needed when it is used.
    private static synchronized AcIOAuthManager getOAuthManager(boolean isOpen) {
        AcLogUtil.e(TAG, "getOAuthAgent isOpen " + isOpen);
        if (isOpen) {
            // Synchronization means concurrent first calls create at most one instance; a null
            // result leaves the field null, so the next call tries again.
            if (sOpenOAuthManager == null) {
                sOpenOAuthManager = AcRefInvokeUtil.createObject("com.platform.usercenter.account.sdk.open.AcOpenOAuthManager", AcIOAuthManager.class);
            }
            return sOpenOAuthManager;
        }
        if (sIDOAuthManager == null) {
            sIDOAuthManager = AcRefInvokeUtil.createObject("com.platform.usercenter.account.oauth.AcIDOAuthManager", AcIOAuthManager.class);
        }
        return sIDOAuthManager;

    }

}
