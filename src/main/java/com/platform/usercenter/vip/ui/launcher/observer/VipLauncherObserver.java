/*
 * Gates a FragmentActivity on region support and reports the outcome through LiveData. For
 * supported regions, checkHideLauncherIcon posts true. For unsupported regions it either shows
 * LauncherDialogFragment, with this object as the accept callback, or, if Go was pressed on an
 * earlier launch, opens the service web page directly. The constructor registers it as a lifecycle
 * observer, so it rechecks the region on every resume and drops the dialog reference on destroy. A
 * stored boolean flag keeps the Go press across launches.
 */
package com.platform.usercenter.vip.ui.launcher.observer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.mws.view.observer.OnSupportDialogAcceptCallback;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.ui.launcher.LauncherDialogFragment;
import com.platform.usercenter.vip.ui.launcher.LauncherIconConfig;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;
import com.platform.usercenter.vip.ui.launcher.UnOppoDeviceRegionLimitTester;

public class VipLauncherObserver extends MwsBaseObserver implements OnSupportDialogAcceptCallback {

    private static final String TAG = "VipLauncherObserver";
    private static final String KEY_LAUNCHER_DIALOG_BTN_GO = "LAUNCHER_DIALOG_BTN_GO";

    private final FragmentActivity activity;
    private final MutableLiveData<Boolean> mResultLiveData = new MutableLiveData<>();

    private LauncherDialogFragment launcherDialogFragment;

    private String mCurRegion;

    public VipLauncherObserver(@NonNull FragmentActivity activity) {
        // Captured first, so LauncherIconManager.isChangeLauncherRegion compares against the
        // region at the time this activity was created.
        LauncherIconManager.setAppLauncherRegion();
        activity.getLifecycle().addObserver(this);
        this.activity = activity;
    }

    private String getServiceLink() {
        String overseaDefaultNopeUrl = UcConfigManager.getInstance().getValue("overseaDefaultNopeUrl", "", String.class);
        McLogUtil.i(TAG, "Config overseaDefaultNopeUrl：" + overseaDefaultNopeUrl);
        // A configured value wins; the built-in address is decoded only when none is configured.
        if (TextUtils.isEmpty(overseaDefaultNopeUrl)) {
            // 未配置 overseaDefaultNopeUrl 时使用内置的默认地址
            overseaDefaultNopeUrl = McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''{}xxgz|&gxxg&kge'mf'ixx9'7af|mzz}x|jikccmq5nid{m.a{@alm\\ggdjiz5|z}m");
        }
        return overseaDefaultNopeUrl;
    }

    public LiveData<Boolean> checkHideLauncherIcon() {
        // Remembered so checkRegionChange can spot a later switch while the dialog is showing.
        mCurRegion = McDeviceInfoUtil.getCurRegion();
        if (UnOppoDeviceRegionLimitTester.isUnOppoNotSupportedDeviceRegion(mCurRegion)) {
            if (isAlreadyClickGo()) {
                // Runs on the UI thread after 500 ms; goToServicePage also finishes the activity.
                BackgroundExecutor.runOnUiThread(() -> {
                    goToServicePage();
                }, 500L);
            } else {
                showLauncherDialog();
            }
        } else {
            mResultLiveData.postValue(true);
        }
        // Only true is ever posted here; an unsupported region leaves the LiveData without a value
        // until checkRegionChange posts one.
        return mResultLiveData;
    }

    public void checkRegionChange() {
        // Does nothing unless the dialog is attached, so resumes without the dialog are no-ops.
        if (launcherDialogFragment != null && launcherDialogFragment.isAdded()) {
            // region changed while the launcher dialog is showing: dismiss it if the new region is supported
            if (!mCurRegion.equals(McDeviceInfoUtil.getCurRegion())) {
                mCurRegion = McDeviceInfoUtil.getCurRegion();
                // The new region must pass LauncherIconConfig, which is a separate test from the
                // one checkHideLauncherIcon uses.
                if (LauncherIconConfig.shouldDisplayIcon()) {
                    dismissDialog();
                    mResultLiveData.postValue(true);
                }
            }
        }
    }

    public void dismissDialog() {
        if (launcherDialogFragment != null && launcherDialogFragment.isAdded()) {
            launcherDialogFragment.dismiss();
        }
    }

    public void goToServicePage() {
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = "WEBVIEW";
        linkInfo.linkUrl = getServiceLink();
        // Opens the URL as a web view link, then finishes the activity so the user does not come
        // back to it.
        linkInfo.open(activity);
        activity.finish();
    }

    @Override
    public void onAccept() {
        goToServicePage();
        // Saved after navigation, so later calls to checkHideLauncherIcon skip the dialog and go
        // straight to the page.
        saveClickGo();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (launcherDialogFragment != null) {
            launcherDialogFragment = null;
        }
    }

    public void showLauncherDialog() {
        // Reuses one fragment per observer and skips show when it is already attached, so the
        // dialog is not added twice.
        if (launcherDialogFragment == null) {
            launcherDialogFragment = LauncherDialogFragment.newInstance(this);
        }
        if (!launcherDialogFragment.isAdded()) {
            launcherDialogFragment.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    private boolean isAlreadyClickGo() {
        return McSpHelper.getStore(activity).getBoolean(KEY_LAUNCHER_DIALOG_BTN_GO, false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        checkRegionChange();
    }

    public void saveClickGo() {
        McSpHelper.getStore(activity).putBoolean(KEY_LAUNCHER_DIALOG_BTN_GO, true);
    }
}
