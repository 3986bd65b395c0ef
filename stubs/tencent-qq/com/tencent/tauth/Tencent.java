// Stand-in for the QQ open SDK's entry class (not served by Maven Central; the SDK's own hand-over to the QQ app is
// not rebuilt). Its share calls hand on to com.tencent.connect.share.QQShare, which gives the share to the QQ (or
// QZone) app as the platform's plain share, and answers onError when no such app takes it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

public class Tencent {
    private final QQShare qqShare;

    private Tencent(String appId) {
        this.qqShare = new QQShare(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        qqShare.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        qqShare.shareToQzone(activity, params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        qqShare.shareToQzone(activity, params, listener);
    }

    public void releaseResource() {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return QQShare.onActivityResult(requestCode, resultCode, data, listener);
    }
}
