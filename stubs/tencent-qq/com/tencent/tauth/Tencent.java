// Stand-in for the QQ open SDK (not served by Maven Central; a share service, not rebuilt). There
// is no QQ client to hand a share to: every share ends at once in the listener's onError.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_NO_QQ = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Object activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Object activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void publishToQzone(Object activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void releaseResource() {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void fail(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ, "QQ is not available", appId));
        }
    }
}
