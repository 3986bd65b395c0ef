// Stands in for the account SDK's identity-verification entry (the account verification service is not part of
// this build): a verification of the account that the setting "account.user" signs in (its token, see the account
// stand-in AccountAgent) passes at once with -200; any other ends at once with a "not available" result.
package com.platform.usercenter.sdk.verifysystembasic;

import android.app.Activity;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public final class AcVerifyAgent {
    public static final int CODE_SERVICE_UNAVAILABLE = 4005;
    public static final int CODE_PASSED = -200;

    private AcVerifyAgent() {
    }

    public interface VerifyResultCallback {
        void onResult(AcVerifyResultData data);
    }

    public static void startVerifyForResult(Activity activity, VerifyParam param, VerifyResultCallback callback) {
        if (callback == null) {
            return;
        }
        String token = AccountAgent.getToken(activity, null);
        if (token != null && param != null && token.equals(param.userToken)) {
            callback.onResult(new AcVerifyResultData(CODE_PASSED, "success"));
        } else {
            callback.onResult(new AcVerifyResultData(CODE_SERVICE_UNAVAILABLE, "verify service not available"));
        }
    }
}
