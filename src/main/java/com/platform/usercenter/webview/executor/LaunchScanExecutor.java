/*
 * Opens the scanner through ARouter's route table and a one-off ActivityResultRegistry
 * registration, then turns the returned intent into the page's answer. The route is resolved to a
 * destination class first, the launcher is registered with a callback that unregisters itself, and
 * only then is the scanner started. The callback reads the SCAN_RESULT_STRING extra and answers
 * success with it, or failure when it is missing or empty.
 */
package com.platform.usercenter.webview.executor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.client.android.UcCaptureActivity;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONObject;

/**
 * "vip.launchScan": opens the app's scanner (route /scanner/scan_code) and answers the page with what
 * it read; closed without a reading, the page gets a failure.
 */
@JsApi(method = "launchScan", product = "vip")
@SecurityExecutor(score = 0)
@Keep
public class LaunchScanExecutor extends MwsBaseExecutor {
    /**
     * Used both as the ARouter path and as the prefix of the registry key.
     */
    private static final String SCAN_ROUTE = "/scanner/scan_code";

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Exception {
        FragmentActivity activity = fragment.getActivity();
        Postcard postcard = ARouter.getInstance().build(SCAN_ROUTE);
        // completion fills the postcard's destination class from ARouter's route table; without it
        // getDestination below would have no class to start.
        LogisticsCenter.completion(postcard);
        // Registered by key, so the page may ask at any time; it is dropped once the scanner answers.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // The one-element array lets the callback reach the launcher that is still being created
        // here, so it can unregister itself; the key includes this executor's hashCode.
        launcher[0] = activity.getActivityResultRegistry().register(SCAN_ROUTE + "#" + hashCode(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistering first frees the key, so a later scan request from the same
                    // executor can register it again.
                    launcher[0].unregister();
                    Intent data = result.getData();
                    // A cancelled scan or a result without data yields null, e.g. pressing back
                    // gives RESULT_CANCELED, which falls through to the failure below.
                    String read = result.getResultCode() == Activity.RESULT_OK && data != null
                            ? data.getStringExtra(UcCaptureActivity.SCAN_RESULT_STRING) : null;
                    if (TextUtils.isEmpty(read)) {
                        invokeFailed(callback);
                        return;
                    }
                    try {
                        // The page gets the reading under the same key the scanner uses for its
                        // extra.
                        invokeSuccess(callback, new JSONObject().put(UcCaptureActivity.SCAN_RESULT_STRING, read));
                    } catch (Exception e) {
                        invokeFailed(callback);
                    }
                });
        // An explicit intent to the resolved class is started through the launcher, so the result
        // comes back to the callback registered above.
        launcher[0].launch(new Intent(activity, postcard.getDestination()));
    }
}
