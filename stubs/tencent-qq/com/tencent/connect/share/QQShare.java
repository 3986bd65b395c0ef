// Stand-in for the QQ open SDK's share package (com.tencent.connect.share; not served by Maven Central), to which
// Tencent's share calls hand on. QQ's own share protocol is not rebuilt: a share goes to the QQ app (for QZone, QQ or
// the QZone app) as the platform's plain share (ACTION_SEND with the title, summary and link, or the local picture),
// and the app's answer comes back through Tencent.onActivityResultData under the request code the share started with.
// Where no such app takes the share, as on this host, the listener gets onError at once: QQ is not installed.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;

public class QQShare {
    /** The request codes the app's share wrapper hands back to Tencent.onActivityResultData. */
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int ERROR_NOT_INSTALLED = -1;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";
    /** The request type of a share of one local picture (its "imageLocalUrl"), with no link. */
    private static final int TYPE_IMAGE = 5;

    private final String appId;

    public QQShare(String appId) {
        this.appId = appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE, QQ_PACKAGE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE, QQ_PACKAGE, QZONE_PACKAGE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode, String... packageNames) {
        if (activity != null) {
            for (String packageName : packageNames) {
                Intent intent = sendIntent(params).setPackage(packageName);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, requestCode);
                    return;
                }
            }
        }
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", appId));
        }
    }

    private static Intent sendIntent(Bundle params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String imageLocalUrl = params.getString("imageLocalUrl");
        if (params.getInt("req_type", 1) == TYPE_IMAGE && !TextUtils.isEmpty(imageLocalUrl)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageLocalUrl)));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{"title", "summary", "targetUrl"}) {
                String value = params.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    text.append(text.length() == 0 ? "" : "\n").append(value);
                }
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        return intent;
    }

    /** The QQ app's answer to a share: sent on RESULT_OK, else cancelled. False for other request codes. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle response = data != null ? data.getExtras() : null;
                listener.onComplete(response != null ? response : new Bundle());
            } else {
                listener.onCancel();
            }
        }
        return true;
    }
}
