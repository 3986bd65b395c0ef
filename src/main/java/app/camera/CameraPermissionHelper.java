/*
 * Runs the camera-permission flow for a scanning screen and hands the scan result back to the
 * caller. The caller registers a launcher first, then calls requestCameraPermission, which starts
 * the system request and shows an explanatory dialog. The launcher callback closes that dialog and
 * publishes the grant result through resultLiveData. On denial it shows a non-cancelable rationale
 * that either opens the app's permission settings or exits. The requesting and goToSettings flags
 * are public so the screen can read how far this flow has got.
 */
package app.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.google.zxing.client.android.FinishListener;
import com.oplus.member.R;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.dialog.PermissionDialogUtil;

import java.lang.ref.WeakReference;

/**
 * 相机权限处理类，用于请求权限、判断权限和权限拒绝处理
 */
public class CameraPermissionHelper {

    /**
     * Receives the grant result after every permission callback, whether granted or denied.
     * requestCameraPermission and getResultLiveData both return this same object.
     */
    private final MutableLiveData resultLiveData = new MutableLiveData<>();

    public boolean goToSettings = false;
    /**
     * Set when the launcher is registered, not when it is launched. It is cleared on a grant or
     * when the user confirms the rationale, so after a denial it stays true until then.
     */
    public boolean requesting = false;

    /**
     * Decoded once at class load and tried first in openAppSettings.
     */
    private static final String permissionSettingsAction =
            McCommonXor8Provider.getNormalStrByDecryptXOR8(
                    "gxxg&af|mf|&ik|agf&XMZEA[[AGFWIXXWLM\\IAD");

    /**
     * 显示权限原因提示
     */
    private void showPermissionRationale(FragmentActivity activity) {
        WeakReference weakReference = new WeakReference<>(activity);
        // A screen at least 600 dp wide gets the centered dialog style; narrower screens get the
        // default style.
        COUIAlertDialogBuilder dialogBuilder = ((Activity) weakReference.get()).getResources().getConfiguration().screenWidthDp >= 600
                ? new COUIAlertDialogBuilder((Context) weakReference.get(), R.style.COUIAlertDialog_Center)
                : new COUIAlertDialogBuilder((Context) weakReference.get());
        // The dialog cannot be cancelled, so it closes only through the settings button or the
        // exit button.
        dialogBuilder.setTitle(activity.getString(R.string.ucvip_zxing_scan_qr_code))
                .setMessage(activity.getString(R.string.ucvip_zxing_msg_camera_permmison_delay))
                .setPositiveButton(R.string.ucvip_zxing_color_runtime_warning_dialog_ok,
                        (dialog, which) -> onRationaleConfirmed(weakReference, dialog, which))
                .setNegativeButton(R.string.ucvip_zxing_button_exit, new FinishListener(activity)).setCancelable(false).create().show();
    }


    private static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 用于打开 APP 权限应用的页面
     */
    private void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        int flag = 268435456;
        // Added before the try so the fallback intent keeps the same flag.
        intent.addFlags(flag);
        try {
            intent.setAction(permissionSettingsAction);
            intent.putExtra("packageName", activity.getPackageName());
            // If no activity handles the decoded action, the same intent switches to
            // MANAGE_APP_PERMISSIONS. The earlier packageName extra stays on it.
            if (!isIntentResolvable(activity, intent)) {
                intent.setAction("android.intent.action.MANAGE_APP_PERMISSIONS");
                intent.putExtra("android.intent.extra.PACKAGE_NAME", activity.getPackageName());
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e("UcZxingPermission", e);
            // Any failure while starting either intent lands here and falls back to the app
            // details page, with a package URI. That page is started for request code 1002 only if
            // something resolves it, so otherwise nothing opens.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, 1002);
            }
        }
    }


    private void onRationaleConfirmed(WeakReference weakReference, DialogInterface dialog, int which) {
        dialog.dismiss();
        goToSettings = true;
        requesting = false;
        // The activity may already be collected, so settings open only if the reference still
        // holds it. The flags are updated either way.
        if (weakReference.get() != null) {
            openAppSettings((Activity) weakReference.get());
        }
    }

    private void onPermissionResult(WeakReference weakReference, Boolean isGranted) {
        // Closes the dialog that requestCameraPermission showed before doing anything else, so it
        // never stays on top of the rationale.
        PermissionDialogUtil.INSTANCE.dismissDialog();
        if (!isGranted) {
            if (weakReference.get() != null) {
                showPermissionRationale((FragmentActivity) weakReference.get());
            }
        } else {
            requesting = false;
        }
        // Emitted after the rationale is shown, so observers see a denial while that dialog is
        // still up.
        resultLiveData.setValue(isGranted);
    }




    /**
     * 显示相机错误对话框
     */
    public void showCameraErrorDialog(FragmentActivity activity) {
        COUIAlertDialogBuilder dialogBuilder = activity.getResources().getConfiguration().screenWidthDp >= 600
                ? new COUIAlertDialogBuilder(activity, R.style.COUIAlertDialog_Center)
                : new COUIAlertDialogBuilder(activity);
        dialogBuilder.setTitle(activity.getString(R.string.ucvip_zxing_scan_qr_code)).setMessage(activity.getString(R.string.ucvip_zxing_msg_camera_framework_bug)).setPositiveButton(R.string.ucvip_zxing_button_ok, new FinishListener(activity)).setOnCancelListener(new FinishListener(activity)).create().show();
    }

    /**
     * 注册权限请求结果启动器
     * @param activity 当前Activity
     * @return ActivityResultLauncher<String> 权限请求结果启动器
     */
    public ActivityResultLauncher registerPermissionLauncher(FragmentActivity activity) {
        // Must run while the activity can still register results, which AndroidX only allows
        // before it is STARTED.
        requesting = true;
        WeakReference weakReference = new WeakReference<>(activity);
        return activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            onPermissionResult(weakReference, isGranted);
        });
    }

    /**
     * 判断是否有相机权限
     * @param activity 当前Activity
     * @return boolean 是否拥有相机权限
     */
    public boolean hasCameraPermission(FragmentActivity activity) {
        // Checks the permission for this process's own pid and uid.
        return activity.checkPermission(Manifest.permission.CAMERA, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public LiveData getResultLiveData() {
        return resultLiveData;
    }


    /**
     * 获取扫码结果并回传给调用者
     * @param scanResult 扫码结果
     * @param activity 当前Activity
     */
    public void finishWithResult(String scanResult, Activity activity) {
        // A null or empty result leaves the activity open and sets no result.
        if (!TextUtils.isEmpty(scanResult)) {
            Intent data = new Intent();
            data.putExtra("scan_result_string", scanResult);
            activity.setResult(-1, data);
            activity.finish();
        }
    }

    public LiveData<Boolean> requestCameraPermission(Activity activity, String title, ActivityResultLauncher permissionLauncher) {
        //发起权限请求，同时显示自定义说明弹框
        permissionLauncher.launch(Manifest.permission.CAMERA);
        // The launch starts first, so this dialog appears alongside the system prompt. The
        // returned LiveData may still hold the value from an earlier request.
        PermissionDialogUtil.INSTANCE.showDialog(activity, title);
        return resultLiveData;
    }
}
