/*
 * Scans a QR code and routes the scanned text, finishing the host activity after nearly every
 * outcome. onCreate registers two launchers, one for the camera permission request and one for the
 * capture screen, then calls launch at once, so launch depends on onCreate having run first. A
 * granted permission reports a trace event and opens the capture screen. Its result string goes to
 * parseMsg, which sends intent-style text to openScanDplink, opens accepted network URLs in a web
 * view, and shows showQRErrorTips for anything else. mIsParsing is reset by launch and set by the
 * first parseMsg, so a repeated result only finishes the activity.
 */
package com.platform.usercenter.vip.ui.home.observer;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import trace.TraceReporter;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.google.zxing.client.android.UcCaptureActivity;
import com.heytap.webpro.score.WebProScoreManager;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McOsVersionUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mws.util.MwsJSSecurityChecker;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.support.dialog.PermissionDialogUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.utils.CheckPermissionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipCaptureObserver implements DefaultLifecycleObserver {

    private static final String TAG = "CaptureObserver";


    // 是否正在解析，防止多次解析
    private boolean mIsParsing;
    private final FragmentActivity mActivity;
    private ActivityResultLauncher<String> mLauncher;
    private ActivityResultLauncher<String> mCameraLauncher;

    public VipCaptureObserver(FragmentActivity pActivity) {
        mActivity = pActivity;
    }

    /**
     * Guards against finishing twice, since several paths (dialog buttons, parse results, errors)
     * can each reach this.
     */
    private void finishActivity() {
        if (null != mActivity && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * Handles scanned text that is not an http or https URL by parsing it as an intent URI. The
     * component and selector are cleared so the scanned text cannot pick an exact target class,
     * and the package is then pinned to the one that resolved. The link is only started when that
     * package is this app's own or is on the deep-link whitelist; otherwise the warning dialog is
     * shown. A parse or launch exception shows its message as a toast and finishes.
     */
    private void openScanDplink(String url) {
        try {
            Intent schemeIntent = IntentWrapper.parseUri(url, Intent.URI_INTENT_SCHEME);
            ComponentName component = schemeIntent.resolveActivity(mActivity.getPackageManager());
            if (component != null) {
                String packageName = component.getPackageName();
                schemeIntent.setComponent(null);
                schemeIntent.setSelector(null);
                if (McApkInfoHelper.getPackageName(mActivity).equalsIgnoreCase(packageName)) {
                    schemeIntent.setPackage(packageName);
                    mActivity.startActivity(schemeIntent);
                    finishActivity();
                } else if (MwsJSSecurityChecker.getInstance().isDeepLinkWhiteList(packageName)) {
                    schemeIntent.setPackage(packageName);
                    mActivity.startActivity(schemeIntent);
                    finishActivity();
                } else {
                    showQRErrorTips(url);
                }
            } else {
                showQRErrorTips(url);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            CustomToast.showToast(McBaseApp.getContext(), e.getMessage());
            finishActivity();
        }
    }

    /**
     * Despite sharing its name with the AndroidX registration call, this only builds the
     * four-field, unmodifiable trace map reported when the camera permission is granted; the
     * timestamp is the caller's current time in milliseconds.
     */
    public static Map<String, String> registerForActivityResult(@NonNull String timestamp) {
        final Map<String, String> params = new HashMap<>(4);
        params.put("event_id", "10006000011");
        params.put("method_id", "register_for_activity_result");
        params.put("log_tag", "100");
        params.put("timestamp", timestamp);
        return Collections.unmodifiableMap(params);
    }

    /**
     * 启动二维码
     */
    public void launch() {
        // Cleared so the next result returned by the capture screen is parsed instead of being
        // treated as a duplicate.
        mIsParsing = false;
        // From API level M the runtime permission request shows the system prompt itself, so no
        // extra dialog is needed here.
        if (McOsVersionUtil.getOSVersionCode() >= Build.VERSION_CODES.M) {
            mCameraLauncher.launch(Manifest.permission.CAMERA);
        } else {
            if (CheckPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA)) {
                mCameraLauncher.launch(Manifest.permission.CAMERA);
            } else {
                // The request is still launched, and when the permission is missing an explanatory
                // dialog naming this app is shown on top; the permission callback dismisses it.
                mCameraLauncher.launch(Manifest.permission.CAMERA);
                final String msg = mActivity.getString(
                        R.string.ucvip_portal_vip_scan_authority_dialog_content,
                        McApkInfoHelper.getAppName(mActivity, mActivity.getPackageName()));
                PermissionDialogUtil.INSTANCE.showDialog(mActivity, msg);
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The capture contract ignores its input string, which is why the launcher is later
        // started with an empty one.
        mLauncher = mActivity.registerForActivityResult(new CaptureContract(UcCaptureActivity.class), this::parseMsg);
        mCameraLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            PermissionDialogUtil.INSTANCE.dismissDialog();
            if (granted) {
                TraceReporter.report(registerForActivityResult(String.valueOf(System.currentTimeMillis())));//打点
                mLauncher.launch("");
            } else {
                // Both choices in the denied dialog, going to settings or cancelling, end by
                // finishing the activity, so scanning never retries from here.
                UcPermissionDialogHelper.PermissionDeniedDialogCallback callback = new UcPermissionDialogHelper.PermissionDeniedDialogCallback() {
                    @Override
                    public void gotoSettings() {
                        finishActivity();
                    }

                    @Override
                    public void onCancle() {
                        finishActivity();
                    }
                };
                UcPermissionDialogHelper.showPermissionDeniedDialog(mActivity, callback, Manifest.permission.CAMERA);
            }
        });
        // Starts the permission, then scan, flow as soon as the observer is created, after both
        // launchers exist.
        launch();
    }

    public void parseMsg(String qrMsg) {
        McLogUtil.i(TAG, "qr msg = " + qrMsg + " " + "mIsParsing:" + mIsParsing);
        // A second result in the same session is not parsed again; it only closes the screen.
        if (mIsParsing) {
            finishActivity();
            return;
        }
        mIsParsing = true;
        // A null result (back pressed or a failed capture) and an empty result both end up here.
        if (TextUtils.isEmpty(qrMsg)) {
            finishActivity();
            return;
        }
        if (!URLUtil.isNetworkUrl(qrMsg)) {
            openScanDplink(qrMsg);
            return;
        }
        // Example: a scanned https link whose domain the web container accepts opens as a WEBVIEW
        // link and then finishes; a link from any other domain gets the warning dialog instead.
        if (WebProScoreManager.getInstance().isAvailableDomain(qrMsg)) {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.linkUrl = qrMsg;
            linkInfo.linkType = "WEBVIEW";
            linkInfo.open(mActivity);
            finishActivity();
        } else {
            showQRErrorTips(qrMsg);
        }
    }

    /**
     * Shows a non-cancelable warning that includes the raw link text. Because back cannot dismiss
     * it, the activity only closes through one of its two buttons.
     */
    public void showQRErrorTips(String qRgsLink) {
        boolean isPad = ScreenAdapterUtil.isGridLeast8(mActivity);
        COUIAlertDialogBuilder builder;
        // Wide layouts get the centered dialog style.
        if (isPad) {
            builder = new COUIAlertDialogBuilder(mActivity, R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(mActivity);
        }
        builder.setTitle(R.string.ucvip_zxing_scan_safe_tips)
                .setMessage(mActivity.getString(R.string.ucvip_portal_scan_safe_detail) + qRgsLink)
                .setPositiveButton(R.string.ucvip_portal_dialog_scan_open, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(qRgsLink));
                    // The link is opened only if some activity can handle it; either way the
                    // dialog closes and the activity finishes.
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                    }
                    dialog.dismiss();
                    finishActivity();
                })
                .setNegativeButton(R.string.ucvip_portal_dialog_scan_close, (dialog, which) -> {
                    dialog.dismiss();
                    finishActivity();
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Opens the given capture activity class and maps its result to the scanned string. The input
     * value is never used.
     */
    private static class CaptureContract extends ActivityResultContract<String, String> {

        private final Class mTargetCls;

        public CaptureContract(Class pClass) {
            mTargetCls = pClass;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(context, mTargetCls);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // RESULT_OK with data returns the "scan_result_string" extra, which is null if that
            // extra is absent. An exception while reading it returns an empty string, and any
            // other outcome returns null; parseMsg finishes the activity on both null and empty.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                try {
                    return intent.getStringExtra("scan_result_string");

                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
                return "";
            }
            McLogUtil.w(TAG, "qr null or qr back");
            return null;
        }
    }
}
