package com.heytap.store.base.core.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.ResourcesUtils;
import com.heytap.store.platform.tools.ToastUtil;
import com.oplus.member.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for runtime permissions. Each checkAndRequest method returns true when the
 * permission is already granted. Otherwise it starts the system prompt and returns false, and the
 * answer arrives later in Activity.onRequestPermissionsResult under the same request code.
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";
    /**
     * Request codes are matched in onRequestPermissionsResult, so each must stay unique.
     * SERVICE_LOCATION (10) gets a toast or a reject dialog there. LOCATION (11) asks for the same
     * permission but is not handled in this class.
     */
    public static final int PERMISSIONS_REQUEST_SERVICE_LOCATION = 10;
    public static final int PERMISSIONS_REQUEST_LOCATION = 11;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 12;
    public static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 13;
    public static final int PERMISSIONS_REQUEST_USE_CAMERA = 14;
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 15;
    // 录音
    public static final int PERMISSIONS_REQUEST_RECORD_AUDIO = 16;
    // 文件储存
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 17;
    // 写日历
    public static final int PERMISSIONS_REQUEST_WRITE_CALENDARS = 18;
    // 读日历
    public static final int PERMISSIONS_REQUEST_READ_CALENDARS = 19;
    // 拨打电话
    public static final int PERMISSIONS_REQUEST_READ_PHONE_NUMBERS = 20;

    public static final int PERMISSIONS_OPPO_COMPONENT_SAFE_CODE = 100;

    public static final String PERMISSIONS_OPPO_COMPONENT_SAFE = "oppo.permission.OPPO_COMPONENT_SAFE";

    /**
     * Of codes 106 to 109, only 109 is handled in onRequestPermissionsResult below.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_AND_READ_CALENDARS = 106;
    public static final int PERMISSIONS_REQUEST_WRITE_AND_READ_CALENDARS_1 = 107;
    public static final int PERMISSIONS_REQUEST_WRITE_AND_READ_EXTERNAL_STORAGE = 108;
    public static final int PERMISSIONS_REQUEST_WRITE_AND_READ_EXTERNAL_STORAGE_FOR_DOWNLOAD = 109;

    public static final String[] STORAGE_PERMISSIONS_R = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS_Q = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 按顺序检测所有权限
     *
     * @param activity
     * @param permission
     * @return 需要申请权限返回false，否则为true
     */
    public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode) {
        // Single-permission form of the varargs method below, with the argument order swapped.
        return checkAndRequestPermissions(activity, requestCode, permission);
    }

    /**
     * Walks the permissions in order and stops at the first one not granted. The request then asks
     * for the whole array, granted ones included, not just the missing one. Example: {CAMERA
     * granted, RECORD_AUDIO denied} requests both and returns false. An empty array returns true
     * without prompting. Activity.checkSelfPermission and requestPermissions need API 23.
     */
    public static boolean checkAndRequestPermissions(Activity activity, int requestCode, String... permissions) {
        // 检测权限时，每个权限按顺序请求
        for (String perm : permissions) {
            int permResult = activity.checkSelfPermission(perm);
            LogUtils.INSTANCE.d(TAG, "perm = " + permResult + ", " + Arrays.toString(permissions));
            // 已获得权限，检测下个
            if (permResult == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // A request that throws is only logged, and false is still returned.
            try {
                // 没有权限，请求
                activity.requestPermissions(permissions, requestCode);
            } catch (Exception e) {
                LogUtils.INSTANCE.e(TAG, e.getMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * 检测摄像头权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestCameraPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.CAMERA, PERMISSIONS_REQUEST_USE_CAMERA);
    }

    /**
     * Asks only for read access despite the name: READ_EXTERNAL_STORAGE, or READ_MEDIA_IMAGES from
     * API 33, where the broad storage permission no longer covers media reads. The result comes
     * back under PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE.
     */
    public static boolean checkAndRequestWriteExternalStorage(Activity activity) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }

        return PermissionUtil.requestPermissions(activity, permissions, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请获取Contact权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestReadContactsPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.READ_CONTACTS, PERMISSIONS_REQUEST_READ_CONTACTS);
    }

    /**
     * 检测麦克风权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestRecordAudioPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.RECORD_AUDIO, PERMISSIONS_REQUEST_RECORD_AUDIO);
    }

    /**
     * 检测定位服务的权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestServiceLocationPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_REQUEST_SERVICE_LOCATION);
    }

    /**
     * 检测Location权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestLocationPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_REQUEST_LOCATION);
    }

    /**
     * 检测Location权限
     *
     * @return
     */
    public static boolean checkLocationPermission() {
        // Uses the application context, so it needs no Activity and never prompts. ContextCompat
        // keeps it usable below API 23, where install-time permissions count as granted.
        return ContextCompat.checkSelfPermission(ContextGetterUtils.INSTANCE.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检测读取手机状态权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestReadPhoneState(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.READ_PHONE_STATE, PERMISSIONS_REQUEST_READ_PHONE_STATE);
    }

    /**
     * 检测读取手机号码权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestReadPhoneNumbers(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.READ_PHONE_NUMBERS, PERMISSIONS_REQUEST_READ_PHONE_NUMBERS);
    }


    public static boolean checkAndRequestReadCalendarPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.READ_CALENDAR, PERMISSIONS_REQUEST_READ_CALENDARS);
    }

    public static boolean checkAndRequestWriteCalendarPermission(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.WRITE_CALENDAR, PERMISSIONS_REQUEST_WRITE_CALENDARS);
    }

    /**
     * 检测读取存储卡权限
     *
     * @param activity
     * @return
     */
    public static boolean checkAndRequestReadExternalStorage(Activity activity) {
        return checkAndRequestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    public static boolean checkAndRequestOppoComponentSafePermission(Activity activity) {
        return checkAndRequestPermission(activity, PERMISSIONS_OPPO_COMPONENT_SAFE, PERMISSIONS_OPPO_COMPONENT_SAFE_CODE);
    }


    /**
     * 检查权限
     *
     * @param activity
     * @param permission
     * @return true：已获得权限，false: 未获得权限
     */
    public static boolean checkPermission(Activity activity, String permission) {
        int permResult = activity.checkSelfPermission(permission);
        if (permResult == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示打开phoneState权限
     *
     * @param activity
     */
    public static void showPhoneState(Activity activity) {
        // Explains why phone state is needed and offers a shortcut to settings. It does not
        // request the permission itself.
        showPermissionDialog(activity, activity.getString(R.string.permission_phone_state_dialog_content));
    }

    /**
     * 申请权限
     *
     * @param activity
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestcode) {
        // Unlike checkAndRequestPermissions, this requests only the permissions not yet granted,
        // in input order. Example: {READ, WRITE} with READ granted requests {WRITE} and returns
        // false. If all are granted it returns true with no prompt.
        List<String> permList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (activity.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permList.add(permissions[i]);
            }
        }
        String[] permsRequested = permList.toArray(new String[permList.size()]);
        if (permsRequested.length > 0) {
            try {
                activity.requestPermissions(permsRequested, requestcode);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            return false;
        }
        return true;
    }

    /**
     * Requests every permission given, whether granted or not. Only an empty array returns true.
     */
    public static boolean requestPermissionsForNoFilter(Activity activity, String[] permissions, int requestcode) {
        List<String> permList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            permList.add(permissions[i]);
        }
        String[] permsRequested = permList.toArray(new String[permList.size()]);
        if (permsRequested.length > 0) {
            try {
                activity.requestPermissions(permsRequested, requestcode);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            return false;
        }
        return true;
    }

    private static void showPermissionDialog(final Activity activity, String message) {
        new COUIAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.permission_dialog_title))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.permission_dialog_goto), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到设置界面
                        Intent intent = new Intent();
                        // The app's own details page in system settings is where a denied
                        // permission can be switched on by hand. The package URI selects this app.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(activity.getString(R.string.permission_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Forward calls here from Activity.onRequestPermissionsResult. Only codes 10 and 109 react,
     * and only the first result is read, so a multi-permission request is judged by its first
     * entry. The length check covers the empty arrays delivered when a request is interrupted.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_SERVICE_LOCATION) {
            if (permissions.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(ContextGetterUtils.INSTANCE.getApp(), ResourcesUtils.INSTANCE.getString(R.string.pf_core_base_service_location_toast));
                } else {
                    showLocationDialog(activity);
                }
            }
        }

        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_WRITE_AND_READ_EXTERNAL_STORAGE_FOR_DOWNLOAD) {
            if (permissions.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(ContextGetterUtils.INSTANCE.getApp(), ResourcesUtils.INSTANCE.getString(R.string.pf_core_base_download_permission_toast));
                } else {
                    showWriteDialog(activity);
                }
            }
        }
    }

    public static void showWriteDialog(Activity activity) {
        new PermissionDialog().showRejectStorageDialog(activity, null).show();
    }

    public static void showLocationDialog(Activity activity) {
        new PermissionDialog().showRejectLocationDialog(activity, null).show();
    }

    public static void showCameraDialog(Activity activity) {
        new PermissionDialog().showRejectCameraDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    public static void showCalenderPermissionDialog(Activity activity) {
        new PermissionDialog().showRejectCalenderDialog(activity, null).show();
    }

}
