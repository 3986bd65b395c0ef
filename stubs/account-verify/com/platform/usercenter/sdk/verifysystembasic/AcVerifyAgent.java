// Stands in for the account SDK's identity-verification entry (the account verification service is not part of
// this build): every verification ends at once with a "not available" result, never the -200 that means passed.
package com.platform.usercenter.sdk.verifysystembasic;

import android.app.Activity;

import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public final class AcVerifyAgent {
    public static final int CODE_SERVICE_UNAVAILABLE = 4005;

    private AcVerifyAgent() {
    }

    public interface VerifyResultCallback {
        void onResult(AcVerifyResultData data);
    }

    public static void startVerifyForResult(Activity activity, VerifyParam param, VerifyResultCallback callback) {
        if (callback != null) {
            callback.onResult(new AcVerifyResultData(CODE_SERVICE_UNAVAILABLE, "verify service not available"));
        }
    }
}
