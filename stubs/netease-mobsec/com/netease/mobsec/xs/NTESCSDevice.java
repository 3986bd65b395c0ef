// Stands in for the NetEase mobile-security (device fingerprint token) SDK, which no registry
// serves. There is no token server here: init succeeds when it is given a product id, and every
// token request answers a failure (code 500, no token), which the store handles as "no token".
package com.netease.mobsec.xs;

import android.content.Context;
import android.text.TextUtils;

import com.netease.mobsec.xs.network.Result;

public class NTESCSDevice {

    /** Told the result of an asynchronous token request. */
    public interface TokenCallback {
        void onResult(Result result);
    }

    private static final NTESCSDevice INSTANCE = new NTESCSDevice();
    private static final int CODE_NO_SERVER = 500;

    private boolean initialized;

    public static NTESCSDevice get() {
        return INSTANCE;
    }

    public boolean init(Context context, String productId) {
        return init(context, productId, null, null);
    }

    public boolean init(Context context, String productId, String channel) {
        return init(context, productId, channel, null);
    }

    public boolean init(Context context, String productId, String channel, NTESCSConfig config) {
        initialized = context != null && !TextUtils.isEmpty(productId);
        return initialized;
    }

    /** The token, fetched synchronously. */
    public Result getToken() {
        return new Result(CODE_NO_SERVER, "");
    }

    public void getToken(TokenCallback callback) {
        if (callback != null) {
            callback.onResult(getToken());
        }
    }
}
