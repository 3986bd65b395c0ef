package com.platform.usercenter.permissions;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.oplus.member.R;

/**
 * The dialog shown after the user turned a permission down for good: it offers the app's
 * settings page, where the permission can still be given.
 */
public class UcPermissionDialogHelper {

    private static final int REQUEST_CODE_SETTINGS = 1002;

    private UcPermissionDialogHelper() {
    }

    /**
     * Told which way the dialog was left.
     */
    public interface PermissionDeniedDialogCallback {
        /** The settings page was opened. */
        default void gotoSettings() {
        }

        void onCancle();
    }

    public static void showPermissionDeniedDialog(Activity activity, PermissionDeniedDialogCallback callback,
                                                  String... permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.uc_core_permission_denied_title)
                .setMessage(R.string.uc_core_permission_denied_message)
                .setPositiveButton(R.string.uc_core_permission_go_settings, (dialog, which) -> {
                    UcSettingsJumpCompat.jumpToSettings(activity, REQUEST_CODE_SETTINGS);
                    if (callback != null) {
                        callback.gotoSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancle();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
