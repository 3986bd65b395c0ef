/*
 * Builds the AlertDialogs of the self-upgrade screen, all in the centred COUI dialog style. Each
 * factory returns a dialog that is not yet shown and leaves button and cancel handling to the
 * listeners the caller passes. The loading and downloading dialogs wrap their view in the padded
 * FrameLayout from centered, and the caller can find the download bar again by its id to set its
 * progress.
 */
package com.platform.usercenter.upgrade.ui.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.progressbar.COUIHorizontalProgressBar;
import com.garberex.appcompat.progressbar.COUILoadingView;
import com.heytap.upgrade.model.UpgradeInfo;
import com.oplus.member.R;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

/**
 * The self-upgrade screen's dialogs: the new version's offer, the checking spinner, the download
 * progress (its bar has the id progress) and the error dialogs with a retry.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static AlertDialog createUpgradeInfoSAUDialog(Activity activity, UpgradeInfo info,
                                                         DialogInterface.OnClickListener update,
                                                         DialogInterface.OnClickListener cancel,
                                                         DialogInterface.OnCancelListener onCancel) {
        // A null info or an empty versionName gives an empty string, so the message is still
        // formatted instead of showing null; a versionName of "2.1" is inserted as is.
        String version = info == null || TextUtils.isEmpty(info.versionName) ? "" : info.versionName;
        return new AlertDialog.Builder(activity, R.style.COUIAlertDialog_Center)
                .setTitle(R.string.uc_member_upgrade_new_version)
                .setMessage(activity.getString(R.string.uc_member_upgrade_new_version_message, version))
                .setPositiveButton(R.string.uc_member_upgrade_update_now, update)
                .setNegativeButton(R.string.uc_member_upgrade_cancel, cancel)
                .setOnCancelListener(onCancel)
                .create();
    }

    public static AlertDialog createLoadingDialog(Activity activity, String message,
                                                  DialogInterface.OnCancelListener onCancel) {
        // There are no buttons, so the dialog can only be left by cancelling it, for example with
        // back, which runs onCancel.
        return new AlertDialog.Builder(activity, R.style.COUIAlertDialog_Center)
                .setTitle(message)
                .setView(centered(activity, new COUILoadingView(activity), FrameLayout.LayoutParams.WRAP_CONTENT))
                .setOnCancelListener(onCancel)
                .create();
    }

    public static AlertDialog createDownloadingDialog(Activity activity, DialogInterface.OnClickListener cancel) {
        COUIHorizontalProgressBar progressBar = new COUIHorizontalProgressBar(activity);
        progressBar.setId(R.id.progress);
        // Max 100 means progress is read out of 100: setProgress(40) fills two fifths of the bar.
        progressBar.setMax(100);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.COUIAlertDialog_Center)
                .setTitle(R.string.uc_member_upgrade_downloading)
                .setView(centered(activity, progressBar, FrameLayout.LayoutParams.MATCH_PARENT))
                .setNegativeButton(R.string.uc_member_upgrade_cancel, cancel)
                .create();
        // Not cancelable, so back cannot dismiss it during a download; only the cancel button,
        // which runs the caller's listener, closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static AlertDialog createUpgradeErrorDialog(Activity activity, String title, String message,
                                                       DialogInterface.OnClickListener retry,
                                                       DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(activity, R.style.COUIAlertDialog_Center)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.uc_member_upgrade_retry, retry)
                .setNegativeButton(R.string.uc_member_upgrade_cancel, cancel)
                .create();
    }

    private static FrameLayout centered(Activity activity, View view, int width) {
        FrameLayout frame = new FrameLayout(activity);
        // 24 dp converted for this activity's density, for example 72 px at density 3, applied to
        // all four sides.
        int padding = McDisplayUtil.dip2px(activity, 24);
        frame.setPadding(padding, padding, padding, padding);
        // The child takes the given width and its own height, centred in the frame: the spinner
        // wraps its content, while the progress bar spans the padded width.
        frame.addView(view, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
