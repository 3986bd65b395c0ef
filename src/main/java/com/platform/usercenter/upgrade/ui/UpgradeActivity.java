/*
 * Hosts the self-upgrade dialogs in a themed activity with a transparent status bar, driven by the
 * UpgradeSDK. The intent's command extra picks the flow. CMD_SHOW_DIALOG re-runs a check, then
 * shows the dialog named by the dialog-id extra, starting a download first for DIALOG_DOWNLOAD.
 * CMD_DO_MANUAL_CHECK shows a spinner and reports through InnerCheckUpgradeListener. Dialogs are
 * Activity-managed by id, created in onCreateDialog and swapped with showDialog/removeDialog as
 * the IUpgradeDownloadListener callbacks arrive. The activity is registered with
 * UpgradeMonitorService from onCreate until onDestroy. mUpgradeInfo is the shared state, and
 * cancelling a forced upgrade ends the process in onDestroy.
 */
package com.platform.usercenter.upgrade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.progressbar.COUIHorizontalProgressBar;
import com.heytap.upgrade.CheckParam;
import com.heytap.upgrade.DownloadParam;
import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.InstallParam;
import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;
import com.heytap.upgrade.model.UpgradeInfo;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.support.base.SimpleActivity;
import com.platform.usercenter.upgrade.SelfUpgradeTrace;
import com.platform.usercenter.upgrade.ui.util.DialogHelper;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import trace.TraceReporter;

public class UpgradeActivity extends SimpleActivity implements IUpgradeDownloadListener, UcPermissionDialogHelper.PermissionDeniedDialogCallback {
    private static final String TAG = "UpgradeActivity";
    /**
     * Bundle key that carries the message text into onCreateDialog for the download-error and
     * check-error dialogs.
     */
    private static final String EXTRA_MSG = "extra.dialog.msg";

    /**
     * Upgrade-info dialog with update and cancel actions. Each time it is created, a page-view
     * trace is reported.
     */
    public static final int DIALOG_UPGRADE = 1001;
    /**
     * 自动检测版本，弹出下载对话框
     */
    public static final int DIALOG_DOWNLOAD = 1002;
    /**
     * 下载失败对话框
     */
    public static final int DIALOG_DOWNLOAD_FAIL = 1003;
    /**
     * Retry dialog shown after a failed download. Its message is read from the EXTRA_MSG argument.
     */
    public static final int DIALOG_DOWNLOAD_ERROR = 1004;

    /**
     * The spinner shown while a manual check runs. It is replaced by a result or by
     * DIALOG_CHECK_ERROR.
     */
    private static final int DIALOG_CHECKING = 1005;
    private static final int DIALOG_CHECK_ERROR = 1006;

    /**
     * Read only in the CMD_SHOW_DIALOG flow to decide which dialog to show after the check
     * returns.
     */
    public static final String EXTRA_DIALOG = "extra.dialog.id";
    /**
     * Carries a download failure code that is passed to onDownloadFail when the dialog id is
     * DIALOG_DOWNLOAD_FAIL.
     */
    public static final String EXTRA_REASON = "extra.fail.reason";
    public static final String EXTRA_FILE = "extra.is.file";

    /**
     * Bundle key under which mUpgradeInfo is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String KEY_UPGRADE_INFO = "key.upgrade.info";

    /**
     * 指示当前Activity唤起的目的。
     * 手动检测--1
     * 自动的更新对话框--2
     * 是否进行更新。
     */
    public static final String EXTRA_CMD = "extra.is.cmd";
    /**
     * Values of EXTRA_CMD. Any other value, including the -1 default, makes dealCMD do nothing.
     */
    public static final int CMD_DO_MANUAL_CHECK = 1;
    public static final int CMD_SHOW_DIALOG = 2;

    /**
     * 是否从通知栏更新
     */
    public static final String EXTRA_IS_FROM_NOTI = "extra.is.from.notify";
    /**
     * 升级弹窗中的升级信息
     */
    private UpgradeInfo mUpgradeInfo;

    /**
     * Built at most once and then returned for every later DIALOG_DOWNLOAD request.
     * onUpdateDownloadProgress looks up its progress bar.
     */
    private AlertDialog mUpgradeDownloadDialog = null;

    /**
     * OR'd with the standard layout flags in onCreate when setting the decor view's system UI
     * visibility.
     */
    public static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 1 << 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // Drawing system bar backgrounds together with the fullscreen layout flags lets content
        // extend under the status bar, which is set transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));

        // Paired with the upgrade_dialog_showed post in onDestroy, so observers see both the start
        // and the end of this screen.
        LiveEventBus.get("upgrade_dialog_showing").post(true);
        com.garberex.appcompat.theme.COUIThemeOverlay.getInstance().applyThemeOverlays(this);
        // Registers this activity for download callbacks. The registration is cleared first thing
        // in onDestroy.
        UpgradeMonitorService.setUpgradeDownloadListener(this);
        // On recreation only mUpgradeInfo is restored and the command is not re-run, so a
        // configuration change does not start a second check.
        if (savedInstanceState != null) {
            mUpgradeInfo = (UpgradeInfo) savedInstanceState.get(KEY_UPGRADE_INFO);
        } else {
            int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
            dealCMD(cmd);
        }
    }

    /**
     * Runs the flow selected by the intent's command. onCreate, onNewIntent and both
     * permission-dialog callbacks call this method.
     */
    private void dealCMD(int cmd) {
        if (cmd == CMD_SHOW_DIALOG) {
            UpgradeSDK instance = UpgradeSDK.instance;
            instance.checkUpgrade(CheckParam.create(getPackageName(), new CheckParam.UpgradeId().setOpenId(UpgradeActivity.getOpenId()), new ICheckUpgradeCallback() {

                @Override
                public void onStartCheck() {
                    McLogUtil.d(TAG, "onStartCheck");
                }

                @Override
                public void onResult(UpgradeInfo upgradeInfo) {
                    // The result can arrive after the activity is destroyed, so it is ignored in
                    // that case.
                    if (isDestroyed()) {
                        return;
                    }
                    McLogUtil.d(TAG, "upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
                    setUpgradeInfo(UpgradeActivity.this, upgradeInfo);
                    // A null check result enqueues UpgradeMonitorService work and falls back to
                    // the last upgrade info stored in preferences.
                    if (getUpgradeInfo(UpgradeActivity.this) == null) {
                        Intent intentServer = new Intent(UpgradeActivity.this.getApplicationContext(), UpgradeMonitorService.class);
                        UpgradeMonitorService.enqueueWork(UpgradeActivity.this.getApplicationContext(), intentServer);
                        setUpgradeInfo(UpgradeActivity.this, UIPrefUtil.getLastUpgradeInfo(UpgradeActivity.this.getApplicationContext()));
                    }
                    int mDialogId = getIntent().getIntExtra(EXTRA_DIALOG, -1);
                    McLogUtil.d(TAG, "mDialogId==" + mDialogId);
                    // The download starts only when info exists and none is already running for
                    // this package, which avoids a duplicate download.
                    if (getUpgradeInfo(UpgradeActivity.this) != null && mDialogId == UpgradeActivity.DIALOG_DOWNLOAD) {
                        UpgradeSDK instance = UpgradeSDK.instance;
                        if (!instance.isDownloading(getPackageName())) {
                            instance.startDownload(DownloadParam.create(getPackageName(), getUpgradeInfo(UpgradeActivity.this), new UpgradeDownloadListener()));
                        }
                    }
                    // A failure id routes through onDownloadFail, which replaces any progress
                    // dialog with the error dialog, instead of showing a dialog by id.
                    if (mDialogId == UpgradeActivity.DIALOG_DOWNLOAD_FAIL) {
                        int reason = getIntent().getIntExtra(UpgradeActivity.EXTRA_REASON, -1);
                        onDownloadFail(reason);
                    } else {
                        showDialog(mDialogId);
                    }
                }

                @Override
                public void onCheckError(UpgradeException e) {
                    McLogUtil.w(TAG, "onCheckError ==" + e.getMessage());
                    // On a check error the activity simply closes unless it is already destroyed.
                    // No error dialog is shown in this flow.
                    if (!isDestroyed()) {
                        finish();
                    }
                }
            }));
        } else if (cmd == CMD_DO_MANUAL_CHECK) {
            UpgradeSDK instance = UpgradeSDK.instance;
            // In the manual check, the listener shows the spinner, result and retry dialogs
            // itself.
            instance.checkUpgrade(CheckParam.create(getPackageName(), new CheckParam.UpgradeId().setOpenId(UpgradeActivity.getOpenId()), new InnerCheckUpgradeListener(this)));
        }
    }

    @Override
    public void gotoSettings() {
        // After the default settings handling, the command flow runs again. onCancle does the
        // same, so both permission-denied paths resume the check.
        UcPermissionDialogHelper.PermissionDeniedDialogCallback.super.gotoSettings();

        int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
        dealCMD(cmd);
    }

    @Override
    public void onCancle() {
        int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
        dealCMD(cmd);
    }

    /**
     * Set when a forced upgrade (upgradeFlag 2) is cancelled. onDestroy then calls System.exit.
     */
    private boolean mIsClose = false;

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        McLogUtil.d(TAG, "onCreateDialog----------->" + id);
        switch (id) {
            case DIALOG_UPGRADE:
                // Reported on every creation. Because removeDialog discards the cached dialog,
                // showing DIALOG_UPGRADE again reports again.
                TraceReporter.report(SelfUpgradeTrace.page());
                return getUpgradeErrorDialog();
            case DIALOG_CHECKING:
                return getNearRotatingSpinnerDialog();
            case DIALOG_DOWNLOAD:
                // Built only once and only when info is known. Otherwise the cached dialog is
                // returned, or null if info was missing on the first request.
                if (mUpgradeDownloadDialog == null && mUpgradeInfo != null) {
                    mUpgradeDownloadDialog = DialogHelper.createDownloadingDialog(this,
                            (dialog, which) -> {
                                // 取消
                                dialog.dismiss();
                                // 取消下载
                                UpgradeSDK instance = UpgradeSDK.instance;
                                if (instance.isDownloading(getPackageName())) {
                                    instance.cancelDownload(getPackageName());
                                }
                                // Cancelling a forced upgrade from the progress dialog marks the
                                // process for exit, just as onUpgradeErrorCancelBtn does.
                                if (mUpgradeInfo.upgradeFlag == 2) {
                                    mIsClose = true;
                                }
                                finish();
                            });
                }
                return mUpgradeDownloadDialog;
            case DIALOG_DOWNLOAD_ERROR:
                // args must contain EXTRA_MSG. showDownloadErrorDialog and the check-error
                // listener always put it there.
                return getUpgradeErrorDialog(args.getString(EXTRA_MSG));
            case DIALOG_CHECK_ERROR:
                return createUpgradeErrorDialog(args.getString(EXTRA_MSG));
            default:
                break;
        }
        return null;
    }

    /**
     * Retry dismisses the dialog and starts a fresh manual check with a new listener. Cancel, back
     * press or an outside touch finishes the activity.
     */
    private AlertDialog createUpgradeErrorDialog(String info) {
        AlertDialog alertDialog = DialogHelper.createUpgradeErrorDialog(this,
                getString(R.string.uc_member_upgrade_check_fail),
                info,
                (disog, which) -> {
                    disog.dismiss();
                    // 重试
                    UpgradeSDK.instance.checkUpgrade(CheckParam.create(getPackageName(), new CheckParam.UpgradeId().setOpenId(UpgradeActivity.getOpenId()), new InnerCheckUpgradeListener(this)));
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }
        );
        // Cancelling the dialog, by back press or outside touch, finishes the activity.
        alertDialog.setOnCancelListener(dialog -> finish());
        return alertDialog;
    }

    /**
     * Drives the manual-check UI on the activity taken from the weak reference. Each callback does
     * nothing when that activity is gone or finishing.
     */
    private class InnerCheckUpgradeListener implements ICheckUpgradeCallback {
        private final WeakReference<Activity> mContextRef;

        private InnerCheckUpgradeListener(Activity context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onStartCheck() {
            Activity activity = mContextRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.showDialog(DIALOG_CHECKING);
            } else {
                McLogUtil.d(TAG, "onStartCheck  activity == null");
            }
        }

        @Override
        public void onResult(UpgradeInfo upgradeInfo) {
            McLogUtil.d(TAG, "InnerCheckUpgradeListener upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
            Activity activity = mContextRef.get();
            if (activity == null || activity.isFinishing()) {
                McLogUtil.d(TAG, "onResult  activity == null");
                return;
            }
            // The spinner is removed before either outcome, so it never stays behind the next UI.
            activity.removeDialog(DIALOG_CHECKING);
            // When an upgrade is available, the version and info are persisted before the upgrade
            // view is started, and this activity stays open.
            if (upgradeInfo != null && upgradeInfo.isUpgradeAvailable()) {
                // 设置升级版本
                UIPrefUtil.setLastUpgradeVersion(activity, upgradeInfo.versionCode);
                // 设置升级详情UpgradeInfo
                UIPrefUtil.setLastUpgradeInfo(activity, upgradeInfo);
                // 启动升级service
                UpgradeMonitorService.startUpgradeView(activity);
            } else {
                // With no upgrade, the stored version and info are cleared, so later flows do not
                // reuse stale info, and the activity closes.
                CustomToast.showToast(activity, R.string.uc_member_upgrade_update_already);
                UIPrefUtil.setLastUpgradeVersion(activity, 0);
                UIPrefUtil.setLastUpgradeInfo(activity, null);
                activity.finish();
            }
        }

        @Override
        public void onCheckError(UpgradeException error) {
            McLogUtil.w(TAG, "onCheckError----------->" + error.getMessage());
            Activity activity = mContextRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                McLogUtil.d(TAG, "onCheckError  activity == null");
                return;
            }
            // Every error code swaps the spinner for a retry dialog; the network code has its own
            // message.
            activity.removeDialog(DIALOG_CHECKING);
            String message = activity.getString(R.string.uc_member_upgrade_check_fail);
            // 网络错误
            if (error.getErrorCode() == 10006) {
                message = activity.getString(R.string.uc_member_upgrade_network_error);
            }
            Bundle data = new Bundle();
            data.putString(EXTRA_MSG, message);
            activity.showDialog(DIALOG_CHECK_ERROR, data);
        }
    }

    private AlertDialog getNearRotatingSpinnerDialog() {
        // Cancelling the spinner stops any running download for this package and finishes the
        // activity.
        return DialogHelper.createLoadingDialog(this,
                getString(R.string.uc_member_upgrade_update_checking),
                (dialog) -> {
                    UpgradeSDK instance = UpgradeSDK.instance;
                    if (instance.isDownloading(getPackageName())) {
                        instance.cancelDownload(getPackageName());
                    }
                    finish();
                }
        );
    }

    @Override
    public Resources getResources() {
        // Resources come back with font scaling removed, so the dialog text ignores the system
        // font size.
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    /**
     * Resolves the provider through ARouter by path. Returns an empty string when no provider is
     * found.
     */
    public static String getOpenId() {
        ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance()
                .build("/CommonBusiness/CommonExtProvider").navigation();
        String openId = "";
        if (provider != null) {
            openId = provider.getOpenId();
        }
        return openId;
    }

    /**
     * Package-level access to mUpgradeInfo. The CMD_SHOW_DIALOG callback reads and writes the
     * field through these methods.
     */
    static UpgradeInfo getUpgradeInfo(UpgradeActivity activity) {
        return activity.mUpgradeInfo;
    }

    static void setUpgradeInfo(UpgradeActivity activity, UpgradeInfo upgradeInfo) {
        activity.mUpgradeInfo = upgradeInfo;
    }

    /**
     * Retry starts a new download. Only when the SDK then reports that it is downloading is the
     * error dialog replaced by the progress dialog; otherwise, after the dismissal, no dialog is
     * shown.
     */
    private Dialog getUpgradeErrorDialog(String message) {
        return DialogHelper.createUpgradeErrorDialog(this,
                getString(R.string.uc_member_upgrade_fail),
                message,
                // 重试
                (disog, which) -> {
                    disog.dismiss();
                    TraceReporter.report(SelfUpgradeTrace.updateBtn());
                    UpgradeSDK instance = UpgradeSDK.instance;
                    instance.startDownload(DownloadParam.create(getPackageName(), mUpgradeInfo, new UpgradeDownloadListener()));
                    if (instance.isDownloading(getPackageName())) {
                        removeDialog(DIALOG_DOWNLOAD_ERROR);
                        showDialog(DIALOG_DOWNLOAD);
                    }
                },
                (dialog, which) -> onUpgradeErrorCancelBtn()
        );
    }

    /**
     * Builds the upgrade-info dialog for DIALOG_UPGRADE. The cancel button and the cancel listener
     * both go through onUpgradeErrorCancelBtn.
     */
    private Dialog getUpgradeErrorDialog() {
        return DialogHelper.createUpgradeInfoSAUDialog(this,
                mUpgradeInfo,
                // 更新
                (dialog, which) -> {
                    dialog.dismiss();
                    TraceReporter.report(SelfUpgradeTrace.updateBtn());
                    UpgradeSDK instance = UpgradeSDK.instance;
                    instance.startDownload(DownloadParam.create(getPackageName(), mUpgradeInfo, new UpgradeDownloadListener()));
                    if (instance.isDownloading(getPackageName())) {
                        removeDialog(DIALOG_UPGRADE);
                        showDialog(DIALOG_DOWNLOAD);
                    }
                },
                (dialog, which) -> onUpgradeErrorCancelBtn(),
                dialog -> onUpgradeErrorCancelBtn()
        );
    }

    /**
     * Shared cancel path: it reports the cancel trace, stops any running download and marks a
     * forced upgrade for process exit before finishing.
     */
    private void onUpgradeErrorCancelBtn() {
        TraceReporter.report(SelfUpgradeTrace.cancelBtn());
        UpgradeSDK instance = UpgradeSDK.instance;
        if (instance.isDownloading(getPackageName())) {
            instance.cancelDownload(getPackageName());
        }
        // 强制升级取消按钮事件
        if (mUpgradeInfo != null && mUpgradeInfo.upgradeFlag == 2) {
            mIsClose = true;
        }
        finish();
    }

    @Override
    public void onPauseDownload() {

    }

    @Override
    public void onStartDownload() {
        // The upgrade dialog is swapped for the progress dialog once the download actually starts.
        removeDialog(DIALOG_UPGRADE);
        showDialog(DIALOG_DOWNLOAD);
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long speed) {
        // Progress reports that arrive before the dialog exists are dropped, and the bar is looked
        // up by id on each update.
        if (mUpgradeDownloadDialog != null) {
            COUIHorizontalProgressBar progressBar = mUpgradeDownloadDialog.findViewById(R.id.progress);
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }

    void showDownloadErrorDialog(String message) {
        Bundle data = new Bundle();
        data.putString(EXTRA_MSG, message);
        showDialog(DIALOG_DOWNLOAD_ERROR, data);
    }

    private void setDownloadErrorDialog(String message) {
        // The progress dialog is removed first, so the error dialog never stacks on top of it.
        removeDialog(DIALOG_DOWNLOAD);
        showDownloadErrorDialog(message);
    }

    @Override
    public void onDownloadSuccess(File file) {
        removeDialog(DIALOG_DOWNLOAD);
        LiveEventBus.get("upgrade_download_complete").post(true);
        // A forced upgrade shows the upgrade dialog again instead of closing. Either way
        // installNewPackage runs, because finish does not stop the rest of this method.
        if (mUpgradeInfo != null && mUpgradeInfo.upgradeFlag == 2) {
            showDialog(DIALOG_UPGRADE);
        } else {
            finish();
        }
        installNewPackage(getPackageName());
    }

    @Override
    public void onDownloadFail(int errorCode) {
        // Codes 21 and 23 share the no-space message, 22 gets the checksum message, and every
        // other code gets the generic failure text.
        switch (errorCode) {
            case 21:
                setDownloadErrorDialog(getString(R.string.uc_member_upgrade_no_enough_space));
                break;
            case 22:
                setDownloadErrorDialog(getString(R.string.uc_member_upgrade_error_md5));
                break;
            case 23:
                setDownloadErrorDialog(getString(R.string.uc_member_upgrade_no_enough_space));
                break;
            default:
                setDownloadErrorDialog(getString(R.string.uc_member_upgrade_dialog_download_fail));
        }
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        McLogUtil.d(TAG, "onUpgradeCancel----------->");
        // Only the progress dialog is dismissed, and the activity stays open.
        if (mUpgradeDownloadDialog != null) {
            mUpgradeDownloadDialog.dismiss();
        }
    }

    public void installNewPackage(String packageName) {
        if (mUpgradeInfo == null) {
            return;
        }
        UpgradeSDK.instance.install(InstallParam.create(packageName, mUpgradeInfo, null));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when present. onCreate casts the value back from this key.
        if (mUpgradeInfo != null) {
            outState.putSerializable(KEY_UPGRADE_INFO, mUpgradeInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no download callback reaches a destroyed activity. When
        // mIsClose is set, System.exit does not return, so upgrade_dialog_showed is not posted.
        UpgradeMonitorService.setUpgradeDownloadListener(null);
        super.onDestroy();
        if (mIsClose) {
            System.exit(0);
        }
        LiveEventBus.get("upgrade_dialog_showed").post(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path goes through this override, including calls from the listeners, so each
        // one uses R.anim.no_anim as its exit transition.
        overridePendingTransition(0, R.anim.no_anim);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes dealCMD and the later getIntent reads see the new command and
        // dialog extras.
        setIntent(intent);
        int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
        dealCMD(cmd);
    }

}
